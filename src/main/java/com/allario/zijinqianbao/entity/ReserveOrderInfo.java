/*
 * Holds the detail side of one reserve order with every numeric field boxed as Integer, Long or
 * Double, so each can be null instead of defaulting to 0. Field names match
 * ReserveListEntity.BullionorderDetailsBean, but the types differ: there they are int and long
 * primitives. Getters and setters pass values through unchanged, without checks.
 */
package com.allario.zijinqianbao.entity;

public class ReserveOrderInfo {

    private Integer a2;
    /**
     * Double here, but int in BullionorderDetailsBean. Converting with intValue() drops the
     * fraction, so 312.8 becomes 312.
     */
    private Double bullionorderBuyBackGoldprice;
    /**
     * Long here. Narrowing it to int keeps only the low 32 bits, so values above 2147483647
     * change.
     */
    private Long bullionorderBuyBackPayment;
    private Integer bullionorderCoupon;
    private String bullionorderDeliveryStore;
    private String bullionorderDetailsId;
    /**
     * Start and expiration dates are boxed Long timestamps. Unboxing either while null throws
     * NullPointerException, for example in getBullionorderExpirationDate() -
     * getBullionorderStartDate().
     */
    private Long bullionorderExpirationDate;
    /**
     * Golden-egg counts are Long here and int in the list bean, so the same narrowing caution
     * applies.
     */
    private Long bullionorderExpiryGoldenEggs;
    private Long bullionorderGoldenEggs;
    private Long bullionorderNo;
    private String bullionorderRemarks;
    private Long bullionorderStartDate;
    //快递单号
    private String expressCode;

    /**
     * Returns the stored string, which is null until setExpressCode is called.
     */
    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    /**
     * May return null, so check before unboxing into a long.
     */
    public Long getBullionorderExpiryGoldenEggs() {
        return bullionorderExpiryGoldenEggs;
    }

    public void setBullionorderExpiryGoldenEggs(Long bullionorderExpiryGoldenEggs) {
        this.bullionorderExpiryGoldenEggs = bullionorderExpiryGoldenEggs;
    }

    public String getBullionorderRemarks() {
        return bullionorderRemarks;
    }

    public void setBullionorderRemarks(String bullionorderRemarks) {
        this.bullionorderRemarks = bullionorderRemarks;
    }

    public Double getBullionorderBuyBackGoldprice() {
        return bullionorderBuyBackGoldprice;
    }

    public void setBullionorderBuyBackGoldprice(Double bullionorderBuyBackGoldprice) {
        this.bullionorderBuyBackGoldprice = bullionorderBuyBackGoldprice;
    }

    public Long getBullionorderGoldenEggs() {
        return bullionorderGoldenEggs;
    }

    public void setBullionorderGoldenEggs(Long bullionorderGoldenEggs) {
        this.bullionorderGoldenEggs = bullionorderGoldenEggs;
    }

    public Long getBullionorderBuyBackPayment() {
        return bullionorderBuyBackPayment;
    }

    public void setBullionorderBuyBackPayment(Long bullionorderBuyBackPayment) {
        this.bullionorderBuyBackPayment = bullionorderBuyBackPayment;
    }

    public Long getBullionorderNo() {
        return bullionorderNo;
    }

    public void setBullionorderNo(Long bullionorderNo) {
        this.bullionorderNo = bullionorderNo;
    }

    public Long getBullionorderStartDate() {
        return bullionorderStartDate;
    }

    public void setBullionorderStartDate(Long bullionorderStartDate) {
        this.bullionorderStartDate = bullionorderStartDate;
    }

    public Integer getA2() {
        return a2;
    }

    public void setA2(Integer a2) {
        this.a2 = a2;
    }

    public Long getBullionorderExpirationDate() {
        return bullionorderExpirationDate;
    }

    public void setBullionorderExpirationDate(Long bullionorderExpirationDate) {
        this.bullionorderExpirationDate = bullionorderExpirationDate;
    }

    public Integer getBullionorderCoupon() {
        return bullionorderCoupon;
    }

    public void setBullionorderCoupon(Integer bullionorderCoupon) {
        this.bullionorderCoupon = bullionorderCoupon;
    }

    public String getBullionorderDetailsId() {
        return bullionorderDetailsId;
    }

    public void setBullionorderDetailsId(String bullionorderDetailsId) {
        this.bullionorderDetailsId = bullionorderDetailsId;
    }

    public String getBullionorderDeliveryStore() {
        return bullionorderDeliveryStore;
    }

    public void setBullionorderDeliveryStore(String bullionorderDeliveryStore) {
        this.bullionorderDeliveryStore = bullionorderDeliveryStore;
    }
}
