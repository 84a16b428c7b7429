/*
 * Holds one product record as private fields with getter and setter pairs that only store and
 * return values. It has the same fields as GoodsEntity plus min and max ReplacementCostVal ints
 * and a rentallocationId string, yet it shares no type with that class, so copying between the two
 * must go field by field. Nothing here validates ranges or links between fields. It has no
 * Parcelable code either, so it moves only as an object reference.
 */
package com.allario.zijinqianbao.entity;

/**
 * 首页产品实体类
 */

public class HomeProductEntity {

    private String advertisement;
    /**
     * Market and sale prices are doubles held approximately in binary; for example, 0.1 + 0.2 is
     * not exactly 0.3, so display code should round.
     */
    private double maxMarketPrice;
    private double maxPrice;
    /**
     * ReplacementCostVal bounds are ints, unlike the double prices, so a value taken from a double
     * needs an explicit cast that drops the fraction; for example, 12.9 becomes 12.
     */
    private int maxReplacementCostVal;
    private String maxSpecification;
    private double minMarketPrice;
    private double minPrice;
    private int minReplacementCostVal;
    private String minSpecification;
    private int priceset;
    private String productdetails;
    private String productintroduction;
    private String productthumbnail;
    /**
     * rentallocation (an int) and rentallocationId (a String) are separate fields; setting one
     * never updates the other.
     */
    private int rentallocation;
    private String rentallocationId;
    private String selecteddisplay;
    /**
     * Shelve times are kept as raw Strings with no parsing, so comparing them as text only orders
     * them correctly if their format allows it.
     */
    private String shelvebegin;
    private String shelveend;
    private String shelveflag;
    private String subjectassociation;
    /**
     * An unset int such as totleRepertory reads as 0, which looks the same as an explicit zero.
     */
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
     * Getters hand back stored values unchanged, so String getters may return null and numeric
     * ones 0.
     */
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

    /**
     * There is no check against minPrice, so a maximum below the minimum is stored as given.
     */
    public void setMaxPrice(double maxPrice) {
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
     * Accepts negative values, and values above maxReplacementCostVal, without complaint; callers
     * that need min ≤ max must check it themselves.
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

    public String getProductintroduction() {
        return productintroduction;
    }

    public void setProductintroduction(String productintroduction) {
        this.productintroduction = productintroduction;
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

    public String getRentallocationId() {
        return rentallocationId;
    }

    /**
     * Replaces only the id String and leaves the int rentallocation as it was.
     */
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
     * This setter, like the others, assigns without validation and returns nothing, so calls
     * cannot be chained.
     */
    public void setTproducttextureid(String tproducttextureid) {
        this.tproducttextureid = tproducttextureid;
    }
}
