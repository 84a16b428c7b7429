/*
 * Holds one product record as private fields reachable only through getter and setter pairs, with
 * no logic beyond storing and returning values. Setters copy values in unchecked, so no relation
 * between fields is enforced here, such as a minimum not exceeding its maximum. It has no
 * Parcelable code, unlike the parceled entities beside it, so it moves only as a plain object
 * reference.
 */
package com.allario.zijinqianbao.entity;

/**
 * 此类为接口地址与实体bean对应实体
 * 主要用途：封装接口数据
 */

public class GoodsEntity {

    private String advertisement;
    /**
     * Prices are binary doubles, so a decimal amount such as 0.1 is held only approximately;
     * display or comparison code should round rather than test exact equality.
     */
    private double maxMarketPrice;
    private double maxPrice;
    /**
     * Specification strings start as null, and callers that read them before any setter runs get
     * null back.
     */
    private String maxSpecification;
    private double minMarketPrice;
    private double minPrice;
    private String minSpecification;
    /**
     * Int fields default to 0 when nothing sets them, so a stored 0 cannot be told apart from a
     * value that was never supplied.
     */
    private int priceset;
    private String productdetails;
    private String productintroduction;
    private String productthumbnail;
    private int rentallocation;
    private String selecteddisplay;
    private String shelvebegin;
    private String shelveend;
    private String shelveflag;
    private String subjectassociation;
    /**
     * Accessor names follow the field spelling exactly, as in getTotleRepertory, so renaming the
     * field without its getter and setter breaks the JavaBeans pairing between them.
     */
    private int totleRepertory;
    /**
     * Identifiers are held as Strings rather than numbers, so any numeric sort or comparison must
     * parse them first.
     */
    private String tproductId;
    private String tproductbrandid;
    private String tproductlabelid;
    private String tproductmasterpic;
    private String tproductname;
    private String tproductnum;
    private String tproductstyleid;
    private String tproducttextureid;

    /**
     * Getters return the stored value or reference directly with no defaulting, so each one may
     * yield null or 0.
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

    /**
     * Nothing checks the new maximum against minMarketPrice, so the min and max pair can be set in
     * either order or left inconsistent.
     */
    public void setMaxMarketPrice(double maxMarketPrice) {
        this.maxMarketPrice = maxMarketPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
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
     * Shelve begin and end are plain Strings; no parsing or ordering check between them happens
     * here, so the caller has to handle that.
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
     * Like every setter in this class, it returns void and replaces the field outright, so calls
     * cannot be chained.
     */
    public void setTproducttextureid(String tproducttextureid) {
        this.tproducttextureid = tproducttextureid;
    }
}
