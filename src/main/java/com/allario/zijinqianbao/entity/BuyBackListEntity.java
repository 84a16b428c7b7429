/*
 * Buy-back list row held through getter/setter pairs only, with no parcelling, serialization
 * interface or derived values. The amounts, weights, prices and brandType are boxed Double and may
 * be null, while createTime, status, type and userId are primitives that read as 0 when unset.
 */
package com.allario.zijinqianbao.entity;

public class BuyBackListEntity {

    /**
     * arrivalAmount : 0
     * arrivalWeight : 0.0
     * brandType : 1.0
     * commissionFee : 980.0
     * createTime : 1603853655000
     * recoveredWeight : 1.0E-4
     * recoveryOrderNo : 10210016536
     * recoverytradingorderId : 810f974ae4b84ca4ae169ebf8e228e14
     * status : 7
     * tradingGoldPrice : 324.0
     * type : 1
     * goldDeduction:黄金抵扣
     */

    private Double arrivalAmount;
    private Double arrivalWeight;
    /**
     * Stored as a Double, so a comparison against a whole number must unbox it and handle null
     * first.
     */
    private Double brandType;
    private Double commissionFee;
    /**
     * Primitive long timestamp, so when unset it reads as 0 and gives no sign that the time was
     * missing.
     */
    private long createTime;
    private String phone;
    /**
     * Weights can be very small fractions, so display code needs enough decimal places or the
     * value rounds to zero.
     */
    private Double recoveredWeight;
    private String recoveryOrderNo;
    private String recoverytradingorderId;
    private int status;
    private Double tradingGoldPrice;
    private int type;
    /**
     * This is a long here, while BuyBackProcessEntity keeps userId as a String, so matching the
     * two needs a conversion.
     */
    private long userId;
    private String userRealName;
    private Double goldDeduction;

    /**
     * Returns the boxed value unchanged; unboxing it into a double when it is null throws
     * NullPointerException, as with every Double getter in this class.
     */
    public Double getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(Double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public Double getArrivalWeight() {
        return arrivalWeight;
    }

    public void setArrivalWeight(Double arrivalWeight) {
        this.arrivalWeight = arrivalWeight;
    }

    public Double getBrandType() {
        return brandType;
    }

    public void setBrandType(Double brandType) {
        this.brandType = brandType;
    }

    public Double getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(Double commissionFee) {
        this.commissionFee = commissionFee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getRecoveredWeight() {
        return recoveredWeight;
    }

    public void setRecoveredWeight(Double recoveredWeight) {
        this.recoveredWeight = recoveredWeight;
    }

    public String getRecoveryOrderNo() {
        return recoveryOrderNo;
    }

    public void setRecoveryOrderNo(String recoveryOrderNo) {
        this.recoveryOrderNo = recoveryOrderNo;
    }

    public String getRecoverytradingorderId() {
        return recoverytradingorderId;
    }

    public void setRecoverytradingorderId(String recoverytradingorderId) {
        this.recoverytradingorderId = recoverytradingorderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getTradingGoldPrice() {
        return tradingGoldPrice;
    }

    public void setTradingGoldPrice(Double tradingGoldPrice) {
        this.tradingGoldPrice = tradingGoldPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public Double getGoldDeduction() {
        return goldDeduction;
    }

    public void setGoldDeduction(Double goldDeduction) {
        this.goldDeduction = goldDeduction;
    }
}
