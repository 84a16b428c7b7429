/*
 * Describes one sub-order under a parent order: creation, expected delivery, shipping, payment and
 * completion times, order type and state, amount, rent and deposit totals, address, tracking
 * number, remarks and expiry operation. It is a mutable bean whose accessors pass values through
 * unchanged, except getCreateTime, which turns a missing creation time into 0.
 */
package com.allario.zijinqianbao.entity;

public class MallSubOrderEntity {

    /**
     * Stored as boxed Long so a missing time can be held as null, but getCreateTime never hands
     * that null out.
     */
    private Long createTime;// '订单创建时间',
    /**
     * Unlike the other times, this one is a primitive long, so an unset value reads as 0.
     */
    private long expectDeliveryTime;//'预计发货时间',
    private String remark;//'备注',
    private int orderType;//'交易订单类型:1表示租赁订单（套装租赁），2表示购买单，3表示租用订单（租用单品）',
    private String recvAddresId;//'收货地址',
    /**
     * State values are not interpreted here; the int is stored and returned as set, 0 by default.
     */
    private int state;//'订单的状态',
    /**
     * Amount is a primitive double defaulting to 0.0, while totalRent and totalSecurity below are
     * boxed and can be null; amount is not computed from them.
     */
    private double amount;//'订单金额',
    private String orderNo;//'订单编号',
    private String commodityorderId;//订单号，父订单
    private String subOrderId;
    private String trackNumber;//物流单号
    private Long deliveryTime;//发货时间
    private Long paymentTime;//支付完成时间
    private Long transactionTime;//时间交易完成时间
    private Double totalRent;//总租金
    private Double totalSecurity;//押金
    private String message;//发货留言
    private String expiryOperation;//续租，买断，归还

    public long getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public void setExpectDeliveryTime(long expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public String getExpiryOperation() {
        return expiryOperation;
    }

    public void setExpiryOperation(String expiryOperation) {
        this.expiryOperation = expiryOperation;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getTotalSecurity() {
        return totalSecurity;
    }

    public void setTotalSecurity(Double totalSecurity) {
        this.totalSecurity = totalSecurity;
    }

    public Double getTotalRent() {
        return totalRent;
    }

    public void setTotalRent(Double totalRent) {
        this.totalRent = totalRent;
    }

    public Long getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(Long transactionTime) {
        this.transactionTime = transactionTime;
    }

    public Long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(String trackNumber) {
        this.trackNumber = trackNumber;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * Converts null to 0 so callers get a plain long: setCreateTime(null) makes this return 0, and
     * setCreateTime(1500L) makes it return 1500. A real creation time of 0 and a missing one
     * therefore look the same here, while deliveryTime, paymentTime and transactionTime return
     * their boxed values, null included.
     */
    public long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getRecvAddresId() {
        return recvAddresId;
    }

    public void setRecvAddresId(String recvAddresId) {
        this.recvAddresId = recvAddresId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCommodityorderId() {
        return commodityorderId;
    }

    public void setCommodityorderId(String commodityorderId) {
        this.commodityorderId = commodityorderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
