/*
 * Holds one buy-back record as a mutable bean. Each private field has a plain getter and setter,
 * with no computation, validation or cross-field checks. Data goes in only through the setters and
 * comes back unchanged through the getters. Primitive int fields read 0 until set, while the boxed
 * Double and Long fields read null, so callers must check those before unboxing. Being
 * Serializable, a whole record can be written and restored with Java object serialization.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * The serialization version is derived by the runtime from the class structure. Adding, removing
 * or retyping any field changes it, and bytes written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class BuyBackRecordEntity implements Serializable {

    private String recoveryorderId;
    private String orderNo;
    /**
     * goldChannel, status and type are primitive ints, so an unset value reads 0 and cannot be
     * told apart from an explicit 0; the setters accept any int without a range check.
     */
    private int goldChannel;
    private String userId;
    private String phone;
    private String userName;
    private int status;
    private int type;
    private String goldPhoto;
    /**
     * realPurity is kept as text rather than a number; any arithmetic on it needs parsing first,
     * which throws NumberFormatException on non-numeric text.
     */
    private String realPurity;
    /**
     * The weights and prices declared as Double stay null until set. Unboxing a null one, as in
     * realWeight * 2 or a comparison with a double, throws NullPointerException.
     */
    private Double realWeight;
    private Double evaluatePrice;
    private Double buyBackWeight;
    private Double au9999Weight;
    /**
     * convertFlowWeight and totalFeeWeight are ints, unlike the Double weights around them, so
     * they hold whole numbers only. A value such as 1.5 has to be converted by the caller before
     * it can be stored.
     */
    private int convertFlowWeight;
    private int totalFeeWeight;
    private String redPoint;
    private String expressCode;
    private String expressNo;
    /**
     * arrivalTime is a boxed Long and null until set, whereas createTime is a String kept in
     * whatever text form it was given; the two are never converted into each other here.
     */
    private Long arrivalTime;
    private Double arrivalAmount;
    private Double arrivaledFlowWeight;
    /**
     * totalFeeAmount is an int while arrivalAmount is a Double, so fee amounts carry no fractional
     * part in this record.
     */
    private int totalFeeAmount;
    private String transactionAddress;
    private String createTime;
    private Double reservationWeight;//预约克重
    private String auditComments;//审核意见
    private String cancelRemark;//取消原因
    private String checkRemark;//核对原因
    private String returnExpressNo;//返程快递单号
    private String returnExpressCode;//返程快递厂家编码
    private String checkPhotos;//图片
    /**
     * checkCountdown and checkTime are stored independently. Nothing here derives the countdown
     * text from the time, so updating one leaves the other as it was until it is set too.
     */
    private String checkCountdown;//复检倒计时
    private Long checkTime;//复检时间
    private Double remainingWeight;//剩余存金量

    /**
     * Getters and setters pass values through as is, with no copying, defaulting or null
     * substitution; a null Double set here comes back as null.
     */
    public Double getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(Double remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    public String getCheckCountdown() {
        return checkCountdown;
    }

    public void setCheckCountdown(String checkCountdown) {
        this.checkCountdown = checkCountdown;
    }

    public Long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }

    public String getRealPurity() {
        return realPurity;
    }

    public void setRealPurity(String realPurity) {
        this.realPurity = realPurity;
    }

    public String getCheckPhotos() {
        return checkPhotos;
    }

    public void setCheckPhotos(String checkPhotos) {
        this.checkPhotos = checkPhotos;
    }

    public String getReturnExpressNo() {
        return returnExpressNo;
    }

    public void setReturnExpressNo(String returnExpressNo) {
        this.returnExpressNo = returnExpressNo;
    }

    public String getReturnExpressCode() {
        return returnExpressCode;
    }

    public void setReturnExpressCode(String returnExpressCode) {
        this.returnExpressCode = returnExpressCode;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getAuditComments() {
        return auditComments;
    }

    public void setAuditComments(String auditComments) {
        this.auditComments = auditComments;
    }

    public Long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Double getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(Double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public Double getArrivaledFlowWeight() {
        return arrivaledFlowWeight;
    }

    public void setArrivaledFlowWeight(Double arrivaledFlowWeight) {
        this.arrivaledFlowWeight = arrivaledFlowWeight;
    }

    public Double getAu9999Weight() {
        return au9999Weight;
    }

    public void setAu9999Weight(Double au9999Weight) {
        this.au9999Weight = au9999Weight;
    }

    public Double getBuyBackWeight() {
        return buyBackWeight;
    }

    public void setBuyBackWeight(Double buyBackWeight) {
        this.buyBackWeight = buyBackWeight;
    }

    public int getConvertFlowWeight() {
        return convertFlowWeight;
    }

    public void setConvertFlowWeight(int convertFlowWeight) {
        this.convertFlowWeight = convertFlowWeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getEvaluatePrice() {
        return evaluatePrice;
    }

    public void setEvaluatePrice(Double evaluatePrice) {
        this.evaluatePrice = evaluatePrice;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(Double realWeight) {
        this.realWeight = realWeight;
    }


    public String getRecoveryorderId() {
        return recoveryorderId;
    }

    public void setRecoveryorderId(String recoveryorderId) {
        this.recoveryorderId = recoveryorderId;
    }

    public String getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(String redPoint) {
        this.redPoint = redPoint;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalFeeAmount() {
        return totalFeeAmount;
    }

    public void setTotalFeeAmount(int totalFeeAmount) {
        this.totalFeeAmount = totalFeeAmount;
    }

    public int getTotalFeeWeight() {
        return totalFeeWeight;
    }

    public void setTotalFeeWeight(int totalFeeWeight) {
        this.totalFeeWeight = totalFeeWeight;
    }

    public String getTransactionAddress() {
        return transactionAddress;
    }

    public void setTransactionAddress(String transactionAddress) {
        this.transactionAddress = transactionAddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * reservationWeight, realWeight, buyBackWeight and remainingWeight are independent fields. No
     * setter updates or checks any of the others, so keeping them consistent is up to the callers.
     */
    public Double getReservationWeight() {
        return reservationWeight;
    }

    public void setReservationWeight(Double reservationWeight) {
        this.reservationWeight = reservationWeight;
    }
}
