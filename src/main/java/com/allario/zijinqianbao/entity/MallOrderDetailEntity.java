/*
 * Describes one product line of an order: product identity and display text, quantity and unit
 * price, and rental terms such as the rent window, monthly rent, deposit, buy-out flag and lease
 * length. It is a mutable bean whose getters and setters pass values through unchanged. No totals
 * are computed here, so a caller wanting quantity times price must multiply amount by unitPrice
 * itself.
 */
package com.allario.zijinqianbao.entity;

public class MallOrderDetailEntity {
    /**
     * No values for type are defined in this class; it is stored and returned as given, defaulting
     * to 0.
     */
    private int type;
    private String productId;// '商品的ID',

    /**
     * The rent window uses boxed Long so an absent time stays null; unboxing a null result into a
     * long throws NullPointerException, so callers must check first.
     */
    private Long rentStartTime;//'租用商品开始时间',
    private Long rentEndTime;//'租用商品结束时间',
    /**
     * Money fields here are primitive doubles, so an unset rent or deposit reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    private double rentmoney;//'每月租金',
    private double securitymoney;//'押金',
    private String subOrderId;
    private int buyOutFlag;//'租完买断标识:0 代表不买断，1 代表买断'
    /**
     * Quantity as an int, kept separately from the String tproductnum below; neither is derived
     * from the other.
     */
    private int amount;
    private double unitPrice;
    private String orderId;
    private String priceset;//"套装商品所有SPU", String类型
    private String productthumbnail;//商品缩略图
    private String tproductname;//商品名
    private String tproductspecification;//规格属性
    private String tproductnum;

    private String commodityorderdetailId;
    /**
     * Boxed Integer, so the getter can return null when no lease length was supplied, unlike the
     * int fields that fall back to 0.
     */
    private Integer deadline;//'可租赁时长，租完操作为买断时有值',

    public String getPriceset() {
        return priceset;
    }

    public void setPriceset(String priceset) {
        this.priceset = priceset;
    }

    public Long getRentStartTime() {
        return rentStartTime;
    }

    public void setRentStartTime(Long rentStartTime) {
        this.rentStartTime = rentStartTime;
    }

    public String getProductthumbnail() {
        return productthumbnail;
    }

    public void setProductthumbnail(String productthumbnail) {
        this.productthumbnail = productthumbnail;
    }

    public double getRentmoney() {
        return rentmoney;
    }

    public void setRentmoney(double rentmoney) {
        this.rentmoney = rentmoney;
    }

    public String getCommodityorderdetailId() {
        return commodityorderdetailId;
    }

    public void setCommodityorderdetailId(String commodityorderdetailId) {
        this.commodityorderdetailId = commodityorderdetailId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Long getRentEndTime() {
        return rentEndTime;
    }

    public void setRentEndTime(Long rentEndTime) {
        this.rentEndTime = rentEndTime;
    }

    public double getSecuritymoney() {
        return securitymoney;
    }

    public void setSecuritymoney(double securitymoney) {
        this.securitymoney = securitymoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTproductname() {
        return tproductname;
    }

    public void setTproductname(String tproductname) {
        this.tproductname = tproductname;
    }

    public String getTproductspecification() {
        return tproductspecification;
    }

    public void setTproductspecification(String tproductspecification) {
        this.tproductspecification = tproductspecification;
    }

    public String getTproductnum() {
        return tproductnum;
    }

    public void setTproductnum(String tproductnum) {
        this.tproductnum = tproductnum;
    }

    public int getBuyOutFlag() {
        return buyOutFlag;
    }

    public void setBuyOutFlag(int buyOutFlag) {
        this.buyOutFlag = buyOutFlag;
    }

    public Integer getDeadline() {
        return deadline;
    }

    public void setDeadline(Integer deadline) {
        this.deadline = deadline;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
