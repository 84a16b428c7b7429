/*
 * Pairs an order header (BullionorderBean) with its detail record (BullionorderDetailsBean) for
 * one list entry; both are mutable holders with no logic. Both nested beans carry a
 * bullionorderNo, and nothing here checks that the two values agree. Numeric fields mix int, long
 * and double, and every primitive field reads 0 when unset, so a missing value cannot be told
 * apart from zero. The outer getters return the nested objects by reference, so changes made
 * through them alter this entry.
 */
package com.allario.zijinqianbao.entity;

public class ReserveListEntity {

    /**
     * Null until set, so a chained call such as getBullionorder().getBullionorderId() needs a null
     * check first.
     */
    private BullionorderBean bullionorder;
    /**
     * Null until set, like the header above; the two halves are assigned independently.
     */
    private BullionorderDetailsBean bullionorderDetails;

    public BullionorderBean getBullionorder() {
        return bullionorder;
    }

    public void setBullionorder(BullionorderBean bullionorder) {
        this.bullionorder = bullionorder;
    }

    public BullionorderDetailsBean getBullionorderDetails() {
        return bullionorderDetails;
    }

    public void setBullionorderDetails(BullionorderDetailsBean bullionorderDetails) {
        this.bullionorderDetails = bullionorderDetails;
    }

    /**
     * Static nested header bean, so it can be created on its own with its implicit no-arg
     * constructor.
     */
    public static class BullionorderBean {

        /**
         * Declared as Object, unlike the long payment time, so it can hold a value of any type.
         * Callers must check the runtime type before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object bullionordeCreateTime;
        private int bullionordeExpiryOperation;
        /**
         * Raw long value that reads 0 when unset; no conversion or unit handling happens here.
         */
        private long bullionordePaymentTime;
        private String bullionorderId;
        private String bullionorderMobile;
        private String bullionorderName;
        /**
         * Order number kept as long. The detail bean has a long field of the same name, set
         * separately.
         */
        private long bullionorderNo;
        /**
         * Stored as int while bullionorderOrderGoldprice is a double, so this field holds whole
         * numbers only. A caller holding a fractional price must convert it before calling the
         * setter.
         */
        private int bullionorderNowGoldprice;
        private int bullionorderNum;
        private double bullionorderOrderGoldprice;
        /**
         * Ordered payment is a double, so it can carry cents.
         */
        private double bullionorderOrderPayment;
        private int bullionorderRate;
        /**
         * Stored as int, so unlike bullionorderOrderPayment it has no fractional part. For
         * example, 99.5 must be converted by the caller before it can be set.
         */
        private int bullionorderRealPayment;
        /**
         * State, type, trading state and expiry operation are raw int codes with no constants
         * defined in this class. 0 is also what an unset field reads as.
         */
        private int bullionorderState;
        private int bullionorderType;
        private long userId;
        private int bullionorderTradingState;
        /**
         * Plain int; no range is enforced, so negative values are stored as given.
         */
        private int bullionorderDeadline;
        /**
         * Weight is a double and is stored without rounding.
         */
        private double bullionorderWeight;

        public int getBullionordeExpiryOperation() {
            return bullionordeExpiryOperation;
        }

        public void setBullionordeExpiryOperation(int bullionordeExpiryOperation) {
            this.bullionordeExpiryOperation = bullionordeExpiryOperation;
        }

        public String getBullionorderId() {
            return bullionorderId;
        }

        public void setBullionorderId(String bullionorderId) {
            this.bullionorderId = bullionorderId;
        }

        public String getBullionorderMobile() {
            return bullionorderMobile;
        }

        public void setBullionorderMobile(String bullionorderMobile) {
            this.bullionorderMobile = bullionorderMobile;
        }

        public long getBullionorderNo() {
            return bullionorderNo;
        }

        public void setBullionorderNo(long bullionorderNo) {
            this.bullionorderNo = bullionorderNo;
        }

        public int getBullionorderNum() {
            return bullionorderNum;
        }

        public void setBullionorderNum(int bullionorderNum) {
            this.bullionorderNum = bullionorderNum;
        }

        public double getBullionorderOrderGoldprice() {
            return bullionorderOrderGoldprice;
        }

        public void setBullionorderOrderGoldprice(double bullionorderOrderGoldprice) {
            this.bullionorderOrderGoldprice = bullionorderOrderGoldprice;
        }

        public int getBullionorderRate() {
            return bullionorderRate;
        }

        public void setBullionorderRate(int bullionorderRate) {
            this.bullionorderRate = bullionorderRate;
        }

        /**
         * Returns the Object exactly as stored, possibly null; see the field note on casting.
         */
        public Object getBullionordeCreateTime() {
            return bullionordeCreateTime;
        }

        public void setBullionordeCreateTime(Object bullionordeCreateTime) {
            this.bullionordeCreateTime = bullionordeCreateTime;
        }

        public int getBullionorderState() {
            return bullionorderState;
        }

        public void setBullionorderState(int bullionorderState) {
            this.bullionorderState = bullionorderState;
        }

        public int getBullionorderRealPayment() {
            return bullionorderRealPayment;
        }

        public void setBullionorderRealPayment(int bullionorderRealPayment) {
            this.bullionorderRealPayment = bullionorderRealPayment;
        }

        public String getBullionorderName() {
            return bullionorderName;
        }

        public void setBullionorderName(String bullionorderName) {
            this.bullionorderName = bullionorderName;
        }

        public int getBullionorderType() {
            return bullionorderType;
        }

        public void setBullionorderType(int bullionorderType) {
            this.bullionorderType = bullionorderType;
        }

        public int getBullionorderNowGoldprice() {
            return bullionorderNowGoldprice;
        }

        public void setBullionorderNowGoldprice(int bullionorderNowGoldprice) {
            this.bullionorderNowGoldprice = bullionorderNowGoldprice;
        }

        public double getBullionorderOrderPayment() {
            return bullionorderOrderPayment;
        }

        public void setBullionorderOrderPayment(double bullionorderOrderPayment) {
            this.bullionorderOrderPayment = bullionorderOrderPayment;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getBullionorderTradingState() {
            return bullionorderTradingState;
        }

        public void setBullionorderTradingState(int bullionorderTradingState) {
            this.bullionorderTradingState = bullionorderTradingState;
        }

        public long getBullionordePaymentTime() {
            return bullionordePaymentTime;
        }

        public void setBullionordePaymentTime(long bullionordePaymentTime) {
            this.bullionordePaymentTime = bullionordePaymentTime;
        }

        public double getBullionorderWeight() {
            return bullionorderWeight;
        }

        public void setBullionorderWeight(double bullionorderWeight) {
            this.bullionorderWeight = bullionorderWeight;
        }

        public int getBullionorderDeadline() {
            return bullionorderDeadline;
        }

        public void setBullionorderDeadline(int bullionorderDeadline) {
            this.bullionorderDeadline = bullionorderDeadline;
        }
    }

    /**
     * Detail half of a list entry. As a static nested class it can be built without the outer
     * entry or a header.
     */
    public static class BullionorderDetailsBean {

        private int a2;
        private String bullionId;
        /**
         * Buy-back price and payment are int here, while ReserveOrderInfo keeps fields of the same
         * names as Double and Long. Copying values across needs null checks and narrowing: a long
         * above 2147483647 loses its high bits when cast to int.
         */
        private int bullionorderBuyBackGoldprice;
        private int bullionorderBuyBackPayment;
        private int bullionorderCoupon;
        private String bullionorderDetailsId;
        /**
         * Start and expiration are raw long values set separately, and nothing here checks that
         * expiration comes after start.
         */
        private long bullionorderExpirationDate;
        /**
         * Golden-egg counts are int and read 0 when unset.
         */
        private int bullionorderGoldenEggs;
        private long bullionorderNo;
        private long bullionorderStartDate;
        /**
         * Delivery store and remarks are strings that stay null until set.
         */
        private String bullionorderDeliveryStore;
        private int bullionorderExpiryGoldenEggs;
        private String bullionorderRemarks;

        public int getBullionorderExpiryGoldenEggs() {
            return bullionorderExpiryGoldenEggs;
        }

        public void setBullionorderExpiryGoldenEggs(int bullionorderExpiryGoldenEggs) {
            this.bullionorderExpiryGoldenEggs = bullionorderExpiryGoldenEggs;
        }

        public String getBullionorderRemarks() {
            return bullionorderRemarks;
        }

        public void setBullionorderRemarks(String bullionorderRemarks) {
            this.bullionorderRemarks = bullionorderRemarks;
        }

        public int getBullionorderBuyBackGoldprice() {
            return bullionorderBuyBackGoldprice;
        }

        public void setBullionorderBuyBackGoldprice(int bullionorderBuyBackGoldprice) {
            this.bullionorderBuyBackGoldprice = bullionorderBuyBackGoldprice;
        }

        public int getBullionorderGoldenEggs() {
            return bullionorderGoldenEggs;
        }

        public void setBullionorderGoldenEggs(int bullionorderGoldenEggs) {
            this.bullionorderGoldenEggs = bullionorderGoldenEggs;
        }

        public int getBullionorderBuyBackPayment() {
            return bullionorderBuyBackPayment;
        }

        public void setBullionorderBuyBackPayment(int bullionorderBuyBackPayment) {
            this.bullionorderBuyBackPayment = bullionorderBuyBackPayment;
        }

        /**
         * The same order number appears in BullionorderBean.getBullionorderNo. The two are set
         * independently, so a caller matching them must compare them itself.
         */
        public long getBullionorderNo() {
            return bullionorderNo;
        }

        public void setBullionorderNo(long bullionorderNo) {
            this.bullionorderNo = bullionorderNo;
        }

        public long getBullionorderStartDate() {
            return bullionorderStartDate;
        }

        public void setBullionorderStartDate(long bullionorderStartDate) {
            this.bullionorderStartDate = bullionorderStartDate;
        }

        public int getA2() {
            return a2;
        }

        public void setA2(int a2) {
            this.a2 = a2;
        }

        public String getBullionId() {
            return bullionId;
        }

        public void setBullionId(String bullionId) {
            this.bullionId = bullionId;
        }

        public long getBullionorderExpirationDate() {
            return bullionorderExpirationDate;
        }

        public void setBullionorderExpirationDate(long bullionorderExpirationDate) {
            this.bullionorderExpirationDate = bullionorderExpirationDate;
        }

        public int getBullionorderCoupon() {
            return bullionorderCoupon;
        }

        public void setBullionorderCoupon(int bullionorderCoupon) {
            this.bullionorderCoupon = bullionorderCoupon;
        }

        public String getBullionorderDetailsId() {
            return bullionorderDetailsId;
        }

        public void setBullionorderDetailsId(String bullionorderDetailsId) {
            this.bullionorderDetailsId = bullionorderDetailsId;
        }

        /**
         * Returns the stored string, null until setBullionorderDeliveryStore is called.
         */
        public String getBullionorderDeliveryStore() {
            return bullionorderDeliveryStore;
        }

        public void setBullionorderDeliveryStore(String bullionorderDeliveryStore) {
            this.bullionorderDeliveryStore = bullionorderDeliveryStore;
        }
    }
}
