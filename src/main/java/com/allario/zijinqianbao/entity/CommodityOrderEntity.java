/*
 * Mutable holder for a commodity purchase order in the gold-bean shop. It stores ids, the price, a
 * deposit, postage, gold-bean counts, times, a status code and shipping data. The primitive fields
 * (ids, price, state, timestamps) read as 0 or null strings until set. Boxed fields (current gold
 * price, beans spent, expected and actual delivery times, tracking number) can hold null to mark a
 * missing value. Getters and setters copy values through with no checks.
 */
package com.allario.zijinqianbao.entity;

/**
 * 商品购买订单
 */

public class CommodityOrderEntity {
    /**
     * The bean balance is an int, while the beans spent on this order (goldbeanFee) is a Double.
     */
    private int availableGoldbean;//可用金豆数根据happygold
    private String commodityorderId;//商品订单id
    private long createTime;//创建时间
    /**
     * The expiry mode is a String, so it must be compared with "1" rather than the int 1.
     */
    private String expiryOperation;//失效方式1购买2赎金3返回重投
    /**
     * Postage is a whole-number int, while price and premiumFee are doubles.
     */
    private int freightFee;//邮费
    private String message;//留言
    private String orderId;//订单id
    /**
     * Payment time reads 0 until set; 0 therefore also stands for an unpaid order here.
     */
    private long paymentTime;//支付时间
    private int preSaleDays;//预售天数
    private double premiumFee;//保留金
    private double price;//商品价格
    private String recvAddresId;//地址id
    /**
     * The setter accepts any int, so codes outside the listed ones are stored unchanged.
     */
    private int state;//商品出售状态1等待买家付款2买家已经付款，等待卖家发货3卖家已经发货，等待买家确认4部分发货失败5失败，购款已退回赛金币6买家已经购款，等待卖家分拣7卖家已经分拣，等待买家确认8交易取消，货款已退赛金币平台率等待商家平台审核，10已审核，等待买家付款
    private long userId;//用户的id
    /**
     * 当前金价
     */
    private Double goldCurrentFee;
    /**
     * 本次消耗的金豆
     */
    private Double goldbeanFee;
    /**
     * 预计发货日期
     */
    private Long expectDeliveryTime;
    /**
     * 实际发货日期
     */
    private Long deliveryTime;
    /**
     * 物流单号
     */
    private String trackNumber;

    /**
     * Returns a boxed Double that may be null; assigning it to a primitive double throws
     * NullPointerException when it is null.
     */
    public Double getGoldCurrentFee() {
        return goldCurrentFee;
    }

    public void setGoldCurrentFee(Double goldCurrentFee) {
        this.goldCurrentFee = goldCurrentFee;
    }

    public Double getGoldbeanFee() {
        return goldbeanFee;
    }

    public void setGoldbeanFee(Double goldbeanFee) {
        this.goldbeanFee = goldbeanFee;
    }

    /**
     * Expected delivery time is a nullable Long, unlike the primitive createTime, so absence shows
     * as null, not 0.
     */
    public Long getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public void setExpectDeliveryTime(Long expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    /**
     * Actual delivery time is also a nullable Long and stays null until setDeliveryTime is called.
     */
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

    public int getAvailableGoldbean() {
        return availableGoldbean;
    }

    public void setAvailableGoldbean(int availableGoldbean) {
        this.availableGoldbean = availableGoldbean;
    }

    public String getCommodityorderId() {
        return commodityorderId;
    }

    public void setCommodityorderId(String commodityorderId) {
        this.commodityorderId = commodityorderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExpiryOperation() {
        return expiryOperation;
    }

    public void setExpiryOperation(String expiryOperation) {
        this.expiryOperation = expiryOperation;
    }

    public int getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(int freightFee) {
        this.freightFee = freightFee;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getPreSaleDays() {
        return preSaleDays;
    }

    public void setPreSaleDays(int preSaleDays) {
        this.preSaleDays = preSaleDays;
    }

    public double getPremiumFee() {
        return premiumFee;
    }

    public void setPremiumFee(double premiumFee) {
        this.premiumFee = premiumFee;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
