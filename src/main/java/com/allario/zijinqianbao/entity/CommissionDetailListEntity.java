/*
 * Mutable holder for one line of a commission detail list, pairing a sub-order and its product
 * with the commission earned on it. It carries order ids, product and specification ids, product
 * name, picture address, stock, quantity, unit price, rent, deposit, a buy-back flag and a type
 * code. Every getter returns the field as stored, and every setter overwrites it with no
 * validation. Quantity and unit price are stored separately, and no total is derived: with amount
 * 2 and unitPrice 10.5, any 21.0 line total must be computed by the caller.
 */
package com.allario.zijinqianbao.entity;

public class CommissionDetailListEntity {
    /**
     * 商品数量
     */
    private int amount;
    /**
     * 是否回购
     */
    private int buyOutFlag;
    /**
     * 商品订单详情id
     */
    private String commodityorderdetailId;
    //对应子订单的提成
    private double detailCommission;

    /**
     * 所属大订单号
     */
    private String orderId;
    /**
     * 规格id
     */
    private String priceset;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品图片地址
     */
    private String productthumbnail;
    /**
     * 商品租金
     */
    private double rentmoney;
    /**
     * 保证金
     */
    private double securitymoney;
    /**
     * 商品规格id
     */
    private String specificationId;
    /**
     * 子订单号
     */
    private String subOrderId;
    /**
     * 商品名称
     */
    private String tproductname;
    /**
     * 库存
     */
    private String tproductnum;
    /**
     * 商品规格名称
     */
    private String tproductspecification;

    /**
     * This int code has no description, and only getType and setType touch it; it reads 0 until
     * set.
     */
    private int type;
    /**
     * 商品单价
     */
    private double unitPrice;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * The buy-back flag is a plain int, so the setter stores any value, not just 0 or 1.
     */
    public int getBuyOutFlag() {
        return buyOutFlag;
    }

    public void setBuyOutFlag(int buyOutFlag) {
        this.buyOutFlag = buyOutFlag;
    }

    public String getCommodityorderdetailId() {
        return commodityorderdetailId;
    }

    public void setCommodityorderdetailId(String commodityorderdetailId) {
        this.commodityorderdetailId = commodityorderdetailId;
    }

    /**
     * Holds the commission for this one sub-order; summing over a whole order is left to callers.
     */
    public double getDetailCommission() {
        return detailCommission;
    }

    public void setDetailCommission(double detailCommission) {
        this.detailCommission = detailCommission;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The price-set id is kept as a String, unlike the numeric money fields.
     */
    public String getPriceset() {
        return priceset;
    }

    public void setPriceset(String priceset) {
        this.priceset = priceset;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public double getSecuritymoney() {
        return securitymoney;
    }

    public void setSecuritymoney(double securitymoney) {
        this.securitymoney = securitymoney;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public String getTproductname() {
        return tproductname;
    }

    public void setTproductname(String tproductname) {
        this.tproductname = tproductname;
    }

    /**
     * Stock comes back as a String, not a number, so arithmetic needs a parse that can fail on
     * null or non-numeric text.
     */
    public String getTproductnum() {
        return tproductnum;
    }

    public void setTproductnum(String tproductnum) {
        this.tproductnum = tproductnum;
    }

    public String getTproductspecification() {
        return tproductspecification;
    }

    public void setTproductspecification(String tproductspecification) {
        this.tproductspecification = tproductspecification;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
