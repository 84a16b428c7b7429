/*
 * Holds one entry of a product list as private fields with plain getter and setter pairs. Compared
 * with HomeProductEntity, it drops productintroduction and adds two boxed Double daily-rental
 * bounds, and its max market price and max price are ints while the matching minimums stay
 * doubles. Setters store values unchecked and getters return them unchanged, so any defaulting,
 * rounding or min/max ordering is left to callers.
 */
package com.allario.zijinqianbao.entity;

/**
 * 产品列表实体类
 */

public class IndexProductEntity {

    private String advertisement;
    /**
     * maxMarketPrice and maxPrice are ints; mixing them with the double minimums in arithmetic
     * widens them to double, so maxPrice 100 minus minPrice 99.5 gives 0.5.
     */
    private int maxMarketPrice;
    private int maxPrice;
    private int maxReplacementCostVal;
    private String maxSpecification;
    private double minMarketPrice;
    private double minPrice;
    private int minReplacementCostVal;
    private String minSpecification;
    private int priceset;
    private String productdetails;
    private String productthumbnail;
    private int rentallocation;
    private String rentallocationId;
    private String selecteddisplay;
    private String shelvebegin;
    private String shelveend;
    private String shelveflag;
    private String subjectassociation;
    private int totleRepertory;
    private String tproductId;
    private String tproductbrandid;
    private String tproductlabelid;
    private String tproductmasterpic;
    private String tproductname;
    private String tproductnum;
    private String tproductstyleid;
    private String tproducttextureid;
    /**
     * The daily-rental bounds are boxed Doubles, so they stay null when never set; unboxing a null
     * into a primitive double throws NullPointerException.
     */
    private Double minDailyRental;
    private Double maxDailyRental;

    /**
     * Returns the Double as stored, possibly null, so check it before arithmetic or auto-unboxing.
     */
    public Double getMinDailyRental() {
        return minDailyRental;
    }

    public void setMinDailyRental(Double minDailyRental) {
        this.minDailyRental = minDailyRental;
    }

    public Double getMaxDailyRental() {
        return maxDailyRental;
    }

    /**
     * Accepts null, which clears the bound, and does not compare the value with minDailyRental.
     */
    public void setMaxDailyRental(Double maxDailyRental) {
        this.maxDailyRental = maxDailyRental;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public int getMaxMarketPrice() {
        return maxMarketPrice;
    }

    /**
     * Takes an int, so a caller holding a double must cast and loses the fraction; for example,
     * 59.99 becomes 59.
     */
    public void setMaxMarketPrice(int maxMarketPrice) {
        this.maxMarketPrice = maxMarketPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMaxReplacementCostVal() {
        return maxReplacementCostVal;
    }

    public void setMaxReplacementCostVal(int maxReplacementCostVal) {
        this.maxReplacementCostVal = maxReplacementCostVal;
    }

    public String getMaxSpecification() {
        return maxSpecification;
    }

    public void setMaxSpecification(String maxSpecification) {
        this.maxSpecification = maxSpecification;
    }

    public double getMinMarketPrice() {
        return minMarketPrice;
    }

    public void setMinMarketPrice(double minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    /**
     * Returns a double, unlike getMaxPrice, so the two ends of the price range come back as
     * different types.
     */
    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinReplacementCostVal() {
        return minReplacementCostVal;
    }

    /**
     * No check against maxReplacementCostVal; the pair may be stored out of order.
     */
    public void setMinReplacementCostVal(int minReplacementCostVal) {
        this.minReplacementCostVal = minReplacementCostVal;
    }

    public String getMinSpecification() {
        return minSpecification;
    }

    public void setMinSpecification(String minSpecification) {
        this.minSpecification = minSpecification;
    }

    public int getPriceset() {
        return priceset;
    }

    public void setPriceset(int priceset) {
        this.priceset = priceset;
    }

    public String getProductdetails() {
        return productdetails;
    }

    public void setProductdetails(String productdetails) {
        this.productdetails = productdetails;
    }

    public String getProductthumbnail() {
        return productthumbnail;
    }

    public void setProductthumbnail(String productthumbnail) {
        this.productthumbnail = productthumbnail;
    }

    public int getRentallocation() {
        return rentallocation;
    }

    public void setRentallocation(int rentallocation) {
        this.rentallocation = rentallocation;
    }

    /**
     * The id String is independent of the int rentallocation; either may be set without the other.
     */
    public String getRentallocationId() {
        return rentallocationId;
    }

    public void setRentallocationId(String rentallocationId) {
        this.rentallocationId = rentallocationId;
    }

    public String getSelecteddisplay() {
        return selecteddisplay;
    }

    public void setSelecteddisplay(String selecteddisplay) {
        this.selecteddisplay = selecteddisplay;
    }

    public String getShelvebegin() {
        return shelvebegin;
    }

    public void setShelvebegin(String shelvebegin) {
        this.shelvebegin = shelvebegin;
    }

    /**
     * A raw String with no parsing, so it is not checked against shelvebegin.
     */
    public String getShelveend() {
        return shelveend;
    }

    public void setShelveend(String shelveend) {
        this.shelveend = shelveend;
    }

    public String getShelveflag() {
        return shelveflag;
    }

    public void setShelveflag(String shelveflag) {
        this.shelveflag = shelveflag;
    }

    public String getSubjectassociation() {
        return subjectassociation;
    }

    public void setSubjectassociation(String subjectassociation) {
        this.subjectassociation = subjectassociation;
    }

    public int getTotleRepertory() {
        return totleRepertory;
    }

    /**
     * A count held as an int that defaults to 0, so a missing value and an explicit zero look the
     * same.
     */
    public void setTotleRepertory(int totleRepertory) {
        this.totleRepertory = totleRepertory;
    }

    public String getTproductId() {
        return tproductId;
    }

    public void setTproductId(String tproductId) {
        this.tproductId = tproductId;
    }

    public String getTproductbrandid() {
        return tproductbrandid;
    }

    public void setTproductbrandid(String tproductbrandid) {
        this.tproductbrandid = tproductbrandid;
    }

    public String getTproductlabelid() {
        return tproductlabelid;
    }

    public void setTproductlabelid(String tproductlabelid) {
        this.tproductlabelid = tproductlabelid;
    }

    public String getTproductmasterpic() {
        return tproductmasterpic;
    }

    public void setTproductmasterpic(String tproductmasterpic) {
        this.tproductmasterpic = tproductmasterpic;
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

    public String getTproductstyleid() {
        return tproductstyleid;
    }

    public void setTproductstyleid(String tproductstyleid) {
        this.tproductstyleid = tproductstyleid;
    }

    public String getTproducttextureid() {
        return tproducttextureid;
    }

    /**
     * The last setter, which like the rest assigns directly and returns void.
     */
    public void setTproducttextureid(String tproducttextureid) {
        this.tproducttextureid = tproducttextureid;
    }
}
