/*
 * Holds one receipt from a red-envelope record: the receiver's user id, login name and nickname,
 * the amount, the time and the envelope id. It is a Serializable bean with no logic.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

public class RecordDetailsEntity  implements Serializable {


    /**
     * goldPowderRedEnvelopesId : 0
     * createTime : 1508302950000
     * userWechatName : 昵称空
     * id : 91
     * userId : 14
     * receiverAmount : 1.0
     */

    private int goldPowderRedEnvelopesId;
    /**
     * The time is a long because the sample value in the note above has thirteen digits, which is
     * beyond the int range.
     */
    private long createTime;
    private String userLoginname;
    private String userWechatName;
    private int id;
    /**
     * id is an int while userId is a long, so copying userId into an int truncates large values.
     */
    private long userId;
    /**
     * A double here, whereas RedEnvelopeEntity.RecordingBean keeps its receiverAmount as a String.
     */
    private double receiverAmount;

    public int getGoldPowderRedEnvelopesId() {
        return goldPowderRedEnvelopesId;
    }

    public void setGoldPowderRedEnvelopesId(int goldPowderRedEnvelopesId) {
        this.goldPowderRedEnvelopesId = goldPowderRedEnvelopesId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserLoginname() {
        return userLoginname;
    }

    public void setUserLoginname(String userLoginname) {
        this.userLoginname = userLoginname;
    }

    public String getUserWechatName() {
        return userWechatName;
    }

    public void setUserWechatName(String userWechatName) {
        this.userWechatName = userWechatName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(double receiverAmount) {
        this.receiverAmount = receiverAmount;
    }
}
