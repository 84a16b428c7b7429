/*
 * Holds the summary of one jewelry product for a list: name, rental flag, price and daily-rental
 * minimums, stock, thumbnail, id, smallest specification, price ranges and an advertisement text.
 * It is a bean of private fields with getters and setters plus a toString for logging, with no
 * logic between the fields.
 */
package com.allario.zijinqianbao.entity;

public class JewelryListEntity {
    private String tproductname;

    private Integer rentallocation;

    /**
     * minPrice is a boxed Double here, unlike the primitive minPrice in JewelryDetailEntity, so it
     * can be null and must be checked before unboxing; the max and market prices below are
     * primitives defaulting to 0.0.
     */
    private Double minPrice;

    private Double minDailyRental;

    /**
     * Boxed stock count; null when never set.
     */
    private Integer totleRepertory;

    private String productthumbnail;

    private String tproductId;//推荐的标签产品id
    private String minSpecification;//最小规格
    private double maxMarketPrice;//最高市场参考价
    private double maxPrice;//最高销售价
    private double minMarketPrice;//最低市场参考价

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private String advertisement;//广告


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


    public String getMinSpecification() {
        return minSpecification;
    }

    public void setMinSpecification(String minSpecification) {
        this.minSpecification = minSpecification;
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

    public String getTproductname() {
        return tproductname;
    }

    public void setTproductname(String tproductname) {
        this.tproductname = tproductname;
    }

    public Integer getRentallocation() {
        return rentallocation;
    }

    public void setRentallocation(Integer rentallocation) {
        this.rentallocation = rentallocation;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Double getMinDailyRental() {
        return minDailyRental;
    }

    public void setMinDailyRental(Double minDailyRental) {
        this.minDailyRental = minDailyRental;
    }

    @Override
    public String toString() {
        // Prints only the name, rental flag, minPrice, stock, thumbnail, minDailyRental and id;
        // minSpecification, the max and market prices and advertisement are left out, so two
        // entities with different prices can print the same.
        return "JewelryListEntity{" +
                "tproductname='" + tproductname + '\'' +
                ", rentallocation=" + rentallocation +
                ", minPrice=" + minPrice +
                ", totleRepertory=" + totleRepertory +
                ", productthumbnail='" + productthumbnail + '\'' +
                ", minDailyRental=" + minDailyRental +
                ", tproductId='" + tproductId + '\'' +
                '}';
    }
}
