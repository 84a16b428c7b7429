/*
 * Holds a sent red packet: the sender's card fields, its title and link, the total and remaining
 * amounts, its creation time, a status code and the list of claims.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发出的金粉/金矿红包: status 0、1 已结束, 2 可继续发送; recording 为领取明细
 */
public class GoldPowderRecordEntity implements Serializable {
    public String headImg;
    public String nickName;
    public String company;
    public String position;
    public String title;
    public String url;
    public String redEnvelopesDescription;
    public double redEnvelopesAmount;
    public double remainingAmount;
    public long redEnvelopesCreateTime;
    /**
     * Integer rather than int, so an absent status stays null; compare with equals or check for
     * null first, because unboxing null throws.
     */
    public Integer status;
    /**
     * Stays null when the record carries no claim list.
     */
    public List<RecordDetailsEntity> recording;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getRedEnvelopesDescription() {
        return redEnvelopesDescription;
    }

    public double getRedEnvelopesAmount() {
        return redEnvelopesAmount;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public long getRedEnvelopesCreateTime() {
        return redEnvelopesCreateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public List<RecordDetailsEntity> getRecording() {
        return recording;
    }
}
