/*
 * Holds one red envelope as a Serializable bean: its id, sender details, counts, amounts, type,
 * status and description, plus a nested list of RecordingBean rows, one per receipt. There is no
 * logic; each getter returns what its setter stored. The recording list is kept by reference, so
 * the envelope and any caller holding the list see the same rows. The amount fields here are ints,
 * while RecordingBean stores its amount and receiver id as Strings, so numeric work on receipts
 * needs parsing first.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopeEntity implements Serializable {

    /**
     * createtime : 1506380018000
     * goldbeanredenvelopesId : 975b0e93-945c-11e7-978e-00163e003e88
     * receiverNum : 0
     * redEnvelopesAmount : 0
     * redEnvelopesDescription : 红包描述
     * redEnvelopesNum : 6
     * redEnvelopesType : 1
     * remainingAmount : 0
     * returnedAmount : 0
     * senderId : 11
     * status : 1
     */

    private long createtime;
    private String goldbeanredenvelopesId;
    private int receiverNum;
    /**
     * redEnvelopesAmount, remainingAmount and returnedAmount are ints, so they cannot hold
     * fractional amounts; each defaults to 0.
     */
    private int redEnvelopesAmount;
    private String redEnvelopesDescription;
    private int redEnvelopesNum;
    private int redEnvelopesType;
    private int remainingAmount;
    private int returnedAmount;
    /**
     * senderFirstName, recording and senderWechatname are not in the sample above, and they stay
     * null unless set.
     */
    private String senderFirstName;
    private long senderId;
    private int status;
    /**
     * The list may be null or empty, so code that loops over the recordings should check for both.
     */
    private List<RecordingBean> recording;
    private String senderWechatname;

    public String getSenderWechatname() {
        return senderWechatname;
    }

    public void setSenderWechatname(String senderWechatname) {
        this.senderWechatname = senderWechatname;
    }

    /**
     * createtime needs a long because the sample value has thirteen digits and exceeds the int
     * range.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getGoldbeanredenvelopesId() {
        return goldbeanredenvelopesId;
    }

    public void setGoldbeanredenvelopesId(String goldbeanredenvelopesId) {
        this.goldbeanredenvelopesId = goldbeanredenvelopesId;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public void setReceiverNum(int receiverNum) {
        this.receiverNum = receiverNum;
    }

    public int getRedEnvelopesAmount() {
        return redEnvelopesAmount;
    }

    public void setRedEnvelopesAmount(int redEnvelopesAmount) {
        this.redEnvelopesAmount = redEnvelopesAmount;
    }

    public String getRedEnvelopesDescription() {
        return redEnvelopesDescription;
    }

    public void setRedEnvelopesDescription(String redEnvelopesDescription) {
        this.redEnvelopesDescription = redEnvelopesDescription;
    }

    public int getRedEnvelopesNum() {
        return redEnvelopesNum;
    }

    public void setRedEnvelopesNum(int redEnvelopesNum) {
        this.redEnvelopesNum = redEnvelopesNum;
    }

    public int getRedEnvelopesType() {
        return redEnvelopesType;
    }

    public void setRedEnvelopesType(int redEnvelopesType) {
        this.redEnvelopesType = redEnvelopesType;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(int remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public int getReturnedAmount() {
        return returnedAmount;
    }

    public void setReturnedAmount(int returnedAmount) {
        this.returnedAmount = returnedAmount;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made through it change this envelope's rows.
     */
    public List<RecordingBean> getRecording() {
        return recording;
    }

    public void setRecording(List<RecordingBean> recording) {
        this.recording = recording;
    }

    /**
     * Static nested, so rows can exist without an envelope instance. It must be Serializable
     * because serializing the envelope also writes the list elements, and a non-serializable
     * element would make that fail with NotSerializableException.
     */
    public static class RecordingBean implements Serializable {
        /**
         * createtime : 1506651188000
         * goldbeanredenvelopesId : a0ab69d8-9c3a-11e7-978e-00163e003e88
         * goldbeanredenvelopesrecordingId : dc2d6399-9c3a-11e7-978e-00163e003e88
         * identifier : 1
         * receiverAmount : 11
         * receiverId : 12
         */

        private long createtime;
        private String goldbeanredenvelopesId;
        private String goldbeanredenvelopesrecordingId;
        /**
         * identifier is a plain int with no meaning enforced here, and it defaults to 0.
         */
        private int identifier;
        /**
         * The amount is a String here, unlike the int amounts of the envelope, so sums need
         * parsing that handles null or non-numeric text.
         */
        private String receiverAmount;
        /**
         * receiverId is a String while the envelope's senderId is a long; compare them only after
         * converting one side.
         */
        private String receiverId;
        private String receiverWechatname;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getGoldbeanredenvelopesId() {
            return goldbeanredenvelopesId;
        }

        public void setGoldbeanredenvelopesId(String goldbeanredenvelopesId) {
            this.goldbeanredenvelopesId = goldbeanredenvelopesId;
        }

        public String getGoldbeanredenvelopesrecordingId() {
            return goldbeanredenvelopesrecordingId;
        }

        public void setGoldbeanredenvelopesrecordingId(String goldbeanredenvelopesrecordingId) {
            this.goldbeanredenvelopesrecordingId = goldbeanredenvelopesrecordingId;
        }

        public int getIdentifier() {
            return identifier;
        }

        public void setIdentifier(int identifier) {
            this.identifier = identifier;
        }

        public String getReceiverAmount() {
            return receiverAmount;
        }

        public void setReceiverAmount(String receiverAmount) {
            this.receiverAmount = receiverAmount;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getReceiverWechatname() {
            return receiverWechatname;
        }

        public void setReceiverWechatname(String receiverWechatname) {
            this.receiverWechatname = receiverWechatname;
        }
    }
}
