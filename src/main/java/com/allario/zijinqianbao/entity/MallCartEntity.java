/*
 * Represents one shopping-cart line: product and chosen specification ids, display name and
 * thumbnail, selected price, quantity, lease settings, stock and shelf values, delivery timing,
 * and references to the full product detail, chosen spec, presale scheme and tenancy choice. It is
 * a Serializable bean with plain getters and setters and no logic, so any consistency between the
 * ids and the nested objects is up to the code that fills it.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * Serializing a cart line also serializes productDetail, specEntity, preSaleSchemeDetails and
 * tenancyEntity, so it works only when each is serializable or null; JewelryDetailEntity is
 * Serializable.
 */
public class MallCartEntity implements Serializable{
    private String productId;
    private String specificationId;
    private String productThumbnail;
    private String tproductName;
    private String selectedSpecifications;
    private String cartId;
    /**
     * Primitive boolean; its accessors are isExpire() and setExpire(), so bean introspection sees
     * a property named expire.
     */
    private boolean isExpire;
    /**
     * The stock and flag counts are boxed Integers and stay null until set; unboxing a null one
     * throws NullPointerException.
     */
    private Integer repertory;
    /**
     * An Integer here, whereas JewelryDetailEntity keeps its shelf flag as a String.
     */
    private Integer shelveflag;
    private Integer warnrepertory;
    /**
     * Boxed Double, so it is null until set and must be checked before arithmetic.
     */
    private Double selectedPrice;
    private Integer totalQuantity;
    private Integer leaseDays;
    /**
     * An Integer, not a boolean, so its values are whatever numbers the caller stores.
     */
    private Integer isLease;
    private Integer delayedDeliveryDays;
    /**
     * Kept as a String, so no date parsing or validation happens here.
     */
    private String expectDeliveryTime;
    /**
     * The getter returns the same JewelryDetailEntity instance that was set, so edits through it
     * are seen by every holder of that instance.
     */
    private JewelryDetailEntity productDetail;
    /**
     * This id and the preSaleSchemeDetails object are stored independently; setting one does not
     * change the other.
     */
    private String preSaleSchemedetailId;
    private ProductSpecEntity specEntity;
    private PreSaleSchemeDetailsEntity preSaleSchemeDetails;
    private TenancyYearEntity tenancyEntity;

    /**
     * Primitive double, so it reads 0.0 until setDayFee is called.
     */
    private double dayFee;

    public String getPreSaleSchemedetailId() {
        return preSaleSchemedetailId;
    }

    public void setPreSaleSchemedetailId(String preSaleSchemedetailId) {
        this.preSaleSchemedetailId = preSaleSchemedetailId;
    }

    public String getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public void setExpectDeliveryTime(String expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public Integer getDelayedDeliveryDays() {
        return delayedDeliveryDays;
    }

    public void setDelayedDeliveryDays(Integer delayedDeliveryDays) {
        this.delayedDeliveryDays = delayedDeliveryDays;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getSelectedSpecifications() {
        return selectedSpecifications;
    }

    public void setSelectedSpecifications(String selectedSpecifications) {
        this.selectedSpecifications = selectedSpecifications;
    }

    public Double getSelectedPrice() {
        return selectedPrice;
    }

    public void setSelectedPrice(Double selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public Integer getLeaseDays() {
        return leaseDays;
    }

    public void setLeaseDays(Integer leaseDays) {
        this.leaseDays = leaseDays;
    }

    public Integer getIsLease() {
        return isLease;
    }

    public void setIsLease(Integer isLease) {
        this.isLease = isLease;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTproductName() {
        return tproductName;
    }

    public void setTproductName(String tproductName) {
        this.tproductName = tproductName;
    }


    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public Integer getRepertory() {
        return repertory;
    }

    public void setRepertory(Integer repertory) {
        this.repertory = repertory;
    }

    public Integer getShelveflag() {
        return shelveflag;
    }

    public void setShelveflag(Integer shelveflag) {
        this.shelveflag = shelveflag;
    }

    public Integer getWarnrepertory() {
        return warnrepertory;
    }

    public void setWarnrepertory(Integer warnrepertory) {
        this.warnrepertory = warnrepertory;
    }

    public JewelryDetailEntity getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(JewelryDetailEntity productDetail) {
        this.productDetail = productDetail;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public ProductSpecEntity getSpecEntity() {
        return specEntity;
    }

    public void setSpecEntity(ProductSpecEntity specEntity) {
        this.specEntity = specEntity;
    }

    public TenancyYearEntity getTenancyEntity() {
        return tenancyEntity;
    }

    public void setTenancyEntity(TenancyYearEntity tenancyEntity) {
        this.tenancyEntity = tenancyEntity;
    }

    public PreSaleSchemeDetailsEntity getPreSaleSchemeDetails() {
        return preSaleSchemeDetails;
    }

    public void setPreSaleSchemeDetails(PreSaleSchemeDetailsEntity preSaleSchemeDetails) {
        this.preSaleSchemeDetails = preSaleSchemeDetails;
    }

    public double getDayFee() {
        return dayFee;
    }

    public void setDayFee(double dayFee) {
        this.dayFee = dayFee;
    }
}
