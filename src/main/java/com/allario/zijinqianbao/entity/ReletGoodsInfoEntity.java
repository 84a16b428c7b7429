/*
 * Holds a relet-goods response in two parts: one gold-bean account snapshot in GoldbeanInfoBean,
 * and a list of rented-item records in RentingGoodsDetailsBean. Each rented item carries its own
 * list of TenancyYearEntity values, so the data forms a tree of outer object, one account, many
 * items, and many tenancy entries per item. Every getter returns the stored reference and every
 * setter stores what it is given, with no validation, copying or null checks. Nothing is computed,
 * so callers may read and write fields in any order.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class ReletGoodsInfoEntity {

    /**
     * Single account snapshot that stays null until setGoldbeanInfo is called, so readers must
     * check it before dereferencing.
     */
    private GoldbeanInfoBean goldbeanInfo;
    /**
     * Null until set. The list passed in is kept by reference, so later changes made to it by its
     * owner show through getRentingGoodsDetails, and the reverse.
     */
    private List<RentingGoodsDetailsBean> rentingGoodsDetails;

    public GoldbeanInfoBean getGoldbeanInfo() {
        return goldbeanInfo;
    }

    public void setGoldbeanInfo(GoldbeanInfoBean goldbeanInfo) {
        this.goldbeanInfo = goldbeanInfo;
    }

    /**
     * Returns the held list instance itself, not a copy, and may return null. A null list and an
     * empty list are separate states the caller has to tell apart.
     */
    public List<RentingGoodsDetailsBean> getRentingGoodsDetails() {
        return rentingGoodsDetails;
    }

    public void setRentingGoodsDetails(List<RentingGoodsDetailsBean> rentingGoodsDetails) {
        this.rentingGoodsDetails = rentingGoodsDetails;
    }

    /**
     * Static nested class, so it can be built without an outer instance. It gets an implicit
     * public no-arg constructor because none is declared.
     */
    public static class GoldbeanInfoBean {

        /**
         * Balance, frozen and received amounts are int fields that default to 0, so an account
         * whose values were never set reads the same as one holding zero beans.
         */
        private int goldBeanBalance;
        private int goldBeanFreeze;
        /**
         * Both identifiers are long, which leaves room for values above 2147483647. They also read
         * 0 when unset.
         */
        private long goldBeanId;
        private int goldBeanReceived;
        private long userId;

        public int getGoldBeanBalance() {
            return goldBeanBalance;
        }

        public void setGoldBeanBalance(int goldBeanBalance) {
            this.goldBeanBalance = goldBeanBalance;
        }

        public int getGoldBeanFreeze() {
            return goldBeanFreeze;
        }

        public void setGoldBeanFreeze(int goldBeanFreeze) {
            this.goldBeanFreeze = goldBeanFreeze;
        }

        public long getGoldBeanId() {
            return goldBeanId;
        }

        public void setGoldBeanId(long goldBeanId) {
            this.goldBeanId = goldBeanId;
        }

        public int getGoldBeanReceived() {
            return goldBeanReceived;
        }

        public void setGoldBeanReceived(int goldBeanReceived) {
            this.goldBeanReceived = goldBeanReceived;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * One rented item. Timestamps are kept as raw long values with no conversion here, money
     * amounts as double, and identifiers as strings.
     */
    public static class RentingGoodsDetailsBean {

        private long createTime;
        private long endDate;
        private String orderId;
        /**
         * Boxed Integer, unlike the int fields around it, so null can stand for no value where 0
         * cannot. Unboxing a null value into an int throws NullPointerException.
         */
        private Integer overdueDays;
        private double price;
        private String productId;
        private String productName;
        private int rentDays;
        private int rentScopeUpper;
        private String rentStatus;
        private String rentinggoodsdetailId;
        private String returnConfirmation;
        private String specifications;
        private long startDate;
        /**
         * The int status and the String rentStatus are stored independently, and nothing here
         * keeps them consistent.
         */
        private int status;
        private String thumbnail;
        private double totalDiposit;
        private double totalRental;
        /**
         * Boxed Double for the same reason as overdueDays: null and 0.0 stay distinct, and
         * auto-unboxing null throws.
         */
        private Double unpaidFine;
        private long updateTime;
        private long userId;
        /**
         * Per-item tenancy list, held by reference and null until set.
         */
        private List<TenancyYearEntity> reletTenancyYear;

        /**
         * Returns the boxed value as stored, possibly null. Compare it with null before arithmetic
         * such as getOverdueDays() + 1.
         */
        public Integer getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(Integer overdueDays) {
            this.overdueDays = overdueDays;
        }

        /**
         * May return null. For example, adding getUnpaidFine() to a double running total while it
         * is null throws NullPointerException at the unboxing step.
         */
        public Double getUnpaidFine() {
            return unpaidFine;
        }

        public void setUnpaidFine(Double unpaidFine) {
            this.unpaidFine = unpaidFine;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getRentDays() {
            return rentDays;
        }

        public void setRentDays(int rentDays) {
            this.rentDays = rentDays;
        }

        public int getRentScopeUpper() {
            return rentScopeUpper;
        }

        public void setRentScopeUpper(int rentScopeUpper) {
            this.rentScopeUpper = rentScopeUpper;
        }

        public String getRentStatus() {
            return rentStatus;
        }

        public void setRentStatus(String rentStatus) {
            this.rentStatus = rentStatus;
        }

        public String getRentinggoodsdetailId() {
            return rentinggoodsdetailId;
        }

        public void setRentinggoodsdetailId(String rentinggoodsdetailId) {
            this.rentinggoodsdetailId = rentinggoodsdetailId;
        }

        public String getReturnConfirmation() {
            return returnConfirmation;
        }

        public void setReturnConfirmation(String returnConfirmation) {
            this.returnConfirmation = returnConfirmation;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public double getTotalDiposit() {
            return totalDiposit;
        }

        public void setTotalDiposit(double totalDiposit) {
            this.totalDiposit = totalDiposit;
        }

        public double getTotalRental() {
            return totalRental;
        }

        public void setTotalRental(double totalRental) {
            this.totalRental = totalRental;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<TenancyYearEntity> getReletTenancyYear() {
            return reletTenancyYear;
        }

        public void setReletTenancyYear(List<TenancyYearEntity> reletTenancyYear) {
            this.reletTenancyYear = reletTenancyYear;
        }
    }
}
