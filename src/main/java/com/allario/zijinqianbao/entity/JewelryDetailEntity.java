/*
 * Holds the full description of one jewelry product as private fields behind plain getters and
 * setters with no logic between them. It covers identifiers, names, images, stock, rental and sale
 * price ranges, cost and shipping values, display flags, and lists of specs, recommended tenancy
 * years and presale schemes. It implements Serializable, so it can be passed whole through Java
 * serialization, and MallCartEntity keeps one as a cart line's product detail. Nothing here
 * computes or checks prices; ranges such as minPrice to maxPrice are stored exactly as set.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes the three lists and their elements, so it
 * succeeds only if every element type is serializable or the lists are null.
 */
public class JewelryDetailEntity implements Serializable{
    private String tproductId;//产品id
    private String tproductname;//产品名称
    private String tproductnum;//产品编号
    private Integer rentallocation;//租赁出售标
    /**
     * Kept as a whole Integer, unlike replacementCostVal, which is a Double; the two are separate
     * fields and setting one never changes the other.
     */
    private Integer replacementCost;    //币应金价
    /**
     * Boxed, so it is null until set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer totleRepertory;//产品总库存
    private String tproductlabelid;//产品标签id
    private String tproductstyleid;//产品款式id
    private String tproducttextureid;//产品材质id
    private String rentalLocation3Id;
    private String productdetails;//产品详单
    private String productthumbnail;//产品缩略图
    private String tproductmasterpic;//产品主图
    private String subjectassociation;//标签id
    /**
     * The getter returns this same list object, not a copy, so changes made through it show up in
     * the entity.
     */
    private List<ProductSpecEntity> productSpecs;//产品规格
    /**
     * The daily rental bounds are boxed Doubles and stay null until set, while the sale and market
     * price bounds below are primitives that default to 0.0; so a missing sale price reads as 0.0
     * and cannot be told apart from a real zero.
     */
    private Double maxDailyRental;//最高日租
    private Double minDailyRental;//最低日租
    private double minPrice;//最低销售价
    private double minMarketPrice;//最低市场参考价
    private double maxPrice;//最高销售价
    private double maxMarketPrice;//最高市场参考价
    private String productintroduction;//产品信息
    private  List<TenancyYearEntity> tenancyYear;//推荐年限
    /**
     * securityCost, premiumFee and replacementCostVal are boxed Doubles, null until something sets
     * them.
     */
    private Double securityCost;//安全系数
    private Double premiumFee;//溢价
    private Double replacementCostVal;//重置成本
    /**
     * expressage and expressFee are two independent Double fields; nothing here keeps them in
     * step.
     */
    private Double expressage;    //快递
    private Double expressFee;  //快递费
    /**
     * Stored as text rather than a boolean, so its meaning depends on how callers compare the
     * string.
     */
    private String postage;     //是否包邮
    /**
     * A String here, while MallCartEntity holds its shelf flag as an Integer.
     */
    private String shelveflag;//上下架标志
    private String advertisement;//广告
    /**
     * Held as text and separate from the Double premiumFee.
     */
    private String premium;//起订量
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int priceset;//价格设置
    /**
     * Like the other lists, exposed by reference through its getter and setter.
     */
    private List<PreSaleSchemeDetailsEntity> preSaleSchemeDetails;//预售方案



    public Double getMinDailyRental() {
        return minDailyRental;
    }

    public void setMinDailyRental(Double minDailyRental) {
        this.minDailyRental = minDailyRental;
    }

    public Double getMaxDailyRental() {
        return maxDailyRental;
    }

    public void setMaxDailyRental(Double maxDailyRental) {
        this.maxDailyRental = maxDailyRental;
    }

    public String getShelveflag() {
        return shelveflag;
    }

    public void setShelveflag(String shelveflag) {
        this.shelveflag = shelveflag;
    }

    public Double getPremiumFee() {
        return premiumFee;
    }

    public void setPremiumFee(Double premiumFee) {
        this.premiumFee = premiumFee;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public Double getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(Double expressFee) {
        this.expressFee = expressFee;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public double getMaxMarketPrice() {
        return maxMarketPrice;
    }

    public void setMaxMarketPrice(double maxMarketPrice) {
        this.maxMarketPrice = maxMarketPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinMarketPrice() {
        return minMarketPrice;
    }

    public void setMinMarketPrice(double minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public List<PreSaleSchemeDetailsEntity> getPreSaleSchemeDetails() {
        return preSaleSchemeDetails;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list also change this
     * entity.
     */
    public void setPreSaleSchemeDetails(List<PreSaleSchemeDetailsEntity> preSaleSchemeDetails) {
        this.preSaleSchemeDetails = preSaleSchemeDetails;
    }

    public int getPriceset() {
        return priceset;
    }

    public void setPriceset(int priceset) {
        this.priceset = priceset;
    }

    public Double getReplacementCostVal() {
        return replacementCostVal;
    }

    public void setReplacementCostVal(Double replacementCostVal) {
        this.replacementCostVal = replacementCostVal;
    }

    public Integer getTotleRepertory() {
        return totleRepertory;
    }

    public void setTotleRepertory(Integer totleRepertory) {
        this.totleRepertory = totleRepertory;
    }

    public String getProductthumbnail() {
        return productthumbnail;
    }

    public void setProductthumbnail(String productthumbnail) {
        this.productthumbnail = productthumbnail;
    }

    public String getTproductId() {
        return tproductId;
    }

    public void setTproductId(String tproductId) {
        this.tproductId = tproductId;
    }

    public Double getExpressage() {
        return expressage;
    }

    public void setExpressage(Double expressage) {
        this.expressage = expressage;
    }

    public String getSubjectassociation() {
        return subjectassociation;
    }

    public void setSubjectassociation(String subjectassociation) {
        this.subjectassociation = subjectassociation;
    }

    public String getTproductstyleid() {
        return tproductstyleid;
    }

    public void setTproductstyleid(String tproductstyleid) {
        this.tproductstyleid = tproductstyleid;
    }

    public String getTproducttextureid() {
        return tproducttextureid;
    }

    public void setTproducttextureid(String tproducttextureid) {
        this.tproducttextureid = tproducttextureid;
    }

    public String getProductintroduction() {
        return productintroduction;
    }

    public void setProductintroduction(String productintroduction) {
        this.productintroduction = productintroduction;
    }

    public String getProductdetails() {
        return productdetails;
    }

    public void setProductdetails(String productdetails) {
        this.productdetails = productdetails;
    }

    public String getTproductname() {
        return tproductname;
    }

    public void setTproductname(String tproductname) {
        this.tproductname = tproductname;
    }

    public String getTproductnum() {
        return tproductnum;
    }

    public void setTproductnum(String tproductnum) {
        this.tproductnum = tproductnum;
    }

    public Integer getReplacementCost() {
        return replacementCost;
    }

    public void setReplacementCost(Integer replacementCost) {
        this.replacementCost = replacementCost;
    }

    public String getTproductlabelid() {
        return tproductlabelid;
    }

    public void setTproductlabelid(String tproductlabelid) {
        this.tproductlabelid = tproductlabelid;
    }

    public Double getSecurityCost() {
        return securityCost;
    }

    public void setSecurityCost(Double securityCost) {
        this.securityCost = securityCost;
    }

    public String getTproductmasterpic() {
        return tproductmasterpic;
    }

    public void setTproductmasterpic(String tproductmasterpic) {
        this.tproductmasterpic = tproductmasterpic;
    }

    /**
     * Returns the boxed value, null when never set.
     */
    public Integer getRentallocation() {
        return rentallocation;
    }

    public void setRentallocation(Integer rentallocation) {
        this.rentallocation = rentallocation;
    }

    /**
     * Has no accompanying note; kept as a String id separate from the Integer rentallocation.
     */
    public String getRentalLocation3Id() {
        return rentalLocation3Id;
    }

    public void setRentalLocation3Id(String rentalLocation3Id) {
        this.rentalLocation3Id = rentalLocation3Id;
    }

    public List<TenancyYearEntity> getTenancyYear() {
        return tenancyYear;
    }

    public void setTenancyYear(List<TenancyYearEntity> tenancyYear) {
        this.tenancyYear = tenancyYear;
    }

    public List<ProductSpecEntity> getProductSpecs() {
        return productSpecs;
    }

    public void setProductSpecs(List<ProductSpecEntity> productSpecs) {
        this.productSpecs = productSpecs;
    }
}
