/*
 * Buy-back progress record that implements Serializable, with a getter/setter pair for each field
 * and no other logic. The status int tracks the stage against the listed codes, while the weight,
 * fee, price and time fields carry the figures for each stage. Field types are mixed (String,
 * primitive, boxed and raw Object), so callers must know each field's type rather than assume a
 * consistent one. Serialization writes every field, so anything stored in an Object field must
 * itself be Serializable, or writing the record fails with NotSerializableException.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 回收
 */
public class BuyBackProcessEntity implements Serializable {

    /**
     * The countdown is carried as text, not a number, so callers must parse it before comparing it
     * or counting it down.
     */
    private String checkCountdown;
    private String orderNo;
    private String goldPhoto;
    private String recoveryorderId;
    /**
     * createTime is a String here, whereas transactionTime and arrivalTime are long and checkTime
     * is a nullable Long, so each time field needs its own conversion.
     */
    private String createTime;
    private String reservationInfo;//预约说明
    /**
     * This is a primitive, so an unset type reads as 0, a value outside the two codes listed.
     */
    private int type; //交易对象 1：金店2：钱包
    private long transactionTime;//完成时间
    /**
     * Declared as Object, like the other remark, code and update fields, so callers must check and
     * cast the runtime type; the value must also be Serializable for this record to serialize.
     */
    private Object auditComments;//审核说明
    private double arrivaledFlowWeight;//已创建流水记录的数量
    private long arrivalTime; //报告到达时间
    /**
     * Boxed, as is au9999Weight, so it can be null; the other weights are primitive double and
     * read 0.0 when unset.
     */
    private Double remainingWeight; //剩余重量
    private Double au9999Weight;//用户提出本次回收重量数量（不一定会收的全部一样，持有方会动态修改）
    private Object expressCode;//持单物流公司
    private Object returnExpressCode;//用户寄回物流公司
    private Object cancelRemark;//取消说明
    private double reservationWeight; //报告预约重量
    private String expressNo; //物流号
    /**
     * Held as a String rather than a boolean, so a check for unread items has to compare text and
     * treat null as its own case.
     */
    private String redPoint; //是否有未读红点
    private double arrivalAmount;
    private double convertFlowWeight; //转入流水后创建流水记录里面数量
    private double totalFeeAmount; //手续费
    private Object updateUserId;
    private String returnExpressNo;//用户寄回物流单号
    private double evaluatePrice; //预计金料价格
    private Object updateTime;
    private Object signNotes;
    private double realWeight; //实际重量
    private Object checkRemark;
    private String checkPhotos;
    /**
     * Purity is text, so any numeric use requires parsing.
     */
    private String realPurity; //纯度
    private double totalFeeWeight; //手续费转化克
    private int goldChannel; //回收金料来源
    /**
     * Nullable, so a missing recheck time can be told apart from a time of 0; unbox it only after
     * a null check.
     */
    private Long checkTime; //复检时间
    private String userName;
    /**
     * userId is a String here, while BuyBackListEntity keeps it as a long.
     */
    private String userId;
    private double buyBackWeight; //买回重量
    private String transactionAddress; //交易地点
    private String phone;
    /**
     * Primitive int, so a fresh object reads status 0, the first progress code listed below, even
     * when no status was ever received.
     */
    private int status;
    //回收进度状态： 0：待商家接单 1：商家已接单，等待用户寄出金料 2：上送金料物流 3：商家已收货，待检测 4：等待再次确认收货 5:已经打款买回，等待转入电子资产账户 6：转入电子资产账户，报告获取失败 7：报告获取成功，可以进行下一步操作'8:等待转入电子资产账户
    //报告状态 0 报告获取失败 1.报告获取成功

    public String getReservationInfo() {
        return reservationInfo;
    }

    public void setReservationInfo(String reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    /**
     * May return null, and unboxing it straight into a double throws NullPointerException.
     */
    public Double getAu9999Weight() {
        return au9999Weight;
    }

    public void setAu9999Weight(Double au9999Weight) {
        this.au9999Weight = au9999Weight;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * Returns the raw Object as stored; its type depends on whatever was set, so callers test it
     * with instanceof before casting.
     */
    public Object getAuditComments() {
        return auditComments;
    }

    public void setAuditComments(Object auditComments) {
        this.auditComments = auditComments;
    }

    public double getArrivaledFlowWeight() {
        return arrivaledFlowWeight;
    }

    public void setArrivaledFlowWeight(double arrivaledFlowWeight) {
        this.arrivaledFlowWeight = arrivaledFlowWeight;
    }

    public String getRecoveryorderId() {
        return recoveryorderId;
    }

    public void setRecoveryorderId(String recoveryorderId) {
        this.recoveryorderId = recoveryorderId;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Double getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(Double remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    public Object getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(Object expressCode) {
        this.expressCode = expressCode;
    }

    public Object getReturnExpressCode() {
        return returnExpressCode;
    }

    public void setReturnExpressCode(Object returnExpressCode) {
        this.returnExpressCode = returnExpressCode;
    }

    public Object getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(Object cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public double getReservationWeight() {
        return reservationWeight;
    }

    public void setReservationWeight(double reservationWeight) {
        this.reservationWeight = reservationWeight;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(String redPoint) {
        this.redPoint = redPoint;
    }

    public double getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Object updateUserId) {
        this.updateUserId = updateUserId;
    }

    public double getEvaluatePrice() {
        return evaluatePrice;
    }

    public void setEvaluatePrice(double evaluatePrice) {
        this.evaluatePrice = evaluatePrice;
    }

    public double getTotalFeeAmount() {
        return totalFeeAmount;
    }

    public void setTotalFeeAmount(double totalFeeAmount) {
        this.totalFeeAmount = totalFeeAmount;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public double getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    public Object getSignNotes() {
        return signNotes;
    }

    public void setSignNotes(Object signNotes) {
        this.signNotes = signNotes;
    }

    public double getConvertFlowWeight() {
        return convertFlowWeight;
    }

    public void setConvertFlowWeight(double convertFlowWeight) {
        this.convertFlowWeight = convertFlowWeight;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(Object checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCheckPhotos() {
        return checkPhotos;
    }

    public void setCheckPhotos(String checkPhotos) {
        this.checkPhotos = checkPhotos;
    }

    public String getCheckCountdown() {
        return checkCountdown;
    }

    public void setCheckCountdown(String checkCountdown) {
        this.checkCountdown = checkCountdown;
    }

    public String getRealPurity() {
        return realPurity;
    }

    public void setRealPurity(String realPurity) {
        this.realPurity = realPurity;
    }

    public double getTotalFeeWeight() {
        return totalFeeWeight;
    }

    public void setTotalFeeWeight(double totalFeeWeight) {
        this.totalFeeWeight = totalFeeWeight;
    }

    public double getBuyBackWeight() {
        return buyBackWeight;
    }

    public void setBuyBackWeight(double buyBackWeight) {
        this.buyBackWeight = buyBackWeight;
    }

    public String getTransactionAddress() {
        return transactionAddress;
    }

    public void setTransactionAddress(String transactionAddress) {
        this.transactionAddress = transactionAddress;
    }

    public String getReturnExpressNo() {
        return returnExpressNo;
    }

    public void setReturnExpressNo(String returnExpressNo) {
        this.returnExpressNo = returnExpressNo;
    }

    /**
     * Returns null when no recheck time is set, so the same unboxing caution applies as for the
     * Double getters.
     */
    public Long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoldChannel() {
        return goldChannel;
    }

    public void setGoldChannel(int goldChannel) {
        this.goldChannel = goldChannel;
    }

    public String getGoldPhoto() {
        return goldPhoto;
    }

    public void setGoldPhoto(String goldPhoto) {
        this.goldPhoto = goldPhoto;
    }

    /**
     * Returns the progress code to be read against the listed stages; nothing here limits it to 0
     * through 8, so an unknown value passes straight through.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
