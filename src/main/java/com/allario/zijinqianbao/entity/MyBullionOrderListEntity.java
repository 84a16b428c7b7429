/*
 * Holds one paged list of bullion orders as plain data. An outer envelope carries a code, a
 * description and a DataBean. The DataBean carries page counters and a list of ListBean entries,
 * and each entry pairs an order summary with a detail record. Values only pass through setters and
 * getters, and nothing is computed, validated or cross-checked, so whoever fills the object must
 * keep paging and the two halves of each entry consistent. Reference fields stay null until set
 * and primitive fields start at 0 or false, so a missing value and a real zero look the same to
 * callers.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * The status in code is kept as a String, so callers compare it as text rather than as a number.
 */
public class MyBullionOrderListEntity {

    private String code;
    /**
     * Stays null until setData is called, so any caller reaching the page fields through getData
     * must handle a null result first.
     */
    private DataBean data;
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested, so it can be created without an outer instance; it holds one page of results
     * together with the counters that describe that page.
     */
    public static class DataBean {

        /**
         * The four counters and two flags are stored independently: hasNextPage is not derived
         * from pageIndex and pageTotal, and pageTotal is not derived from recordCount and
         * pageSize. For example, pageSize 10 with recordCount 25 implies pageTotal 3, but this
         * class keeps whatever three values were set, even if they disagree.
         */
        private int pageSize;
        private int pageIndex;
        private int pageTotal;
        private int recordCount;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * Null until set. The setter stores the given reference and the getter returns that same
         * reference, so changes made to the list through either side are seen by both.
         */
        private List<ListBean> list;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Returned exactly as set; this class does not decide whether the first page is numbered 0
         * or 1.
         */
        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * No empty list is created by default, so code that iterates the result must guard against
         * null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the page; the summary and the detail record are set separately and either one
         * may be null while the other is present.
         */
        public static class ListBean {

            private BullionorderBean bullionorder;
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
             * Summary half of an order. Prices, payments, rate, weight and deadline are ints, so
             * each holds only a whole number, while userId and the payment time are longs.
             */
            public static class BullionorderBean {

                /**
                 * Typed Object, unlike the long payment time, so callers must check its runtime
                 * type before using it in arithmetic or formatting.
                 */
                private Object bullionordeCreateTime;
                private String bullionorderId;
                private String bullionorderName;
                /**
                 * A field with the same name and type also exists in BullionorderDetailsBean;
                 * nothing here ties the two together, so one row can hold a summary and a detail
                 * record whose numbers differ.
                 */
                private int bullionorderNo;
                private int bullionorderNowGoldprice;
                private int bullionorderNum;
                private int bullionorderRate;
                /**
                 * Kept as a String, so leading zeros and any non-digit characters survive
                 * unchanged.
                 */
                private String bullionorderMobile;
                /**
                 * Type, state and trading state are raw int codes with no constants or range
                 * checks in this class; any int is accepted and returned as is.
                 */
                private int bullionorderType;
                private int bullionorderState;
                private int bullionorderRealPayment;
                private int bullionorderOrderGoldprice;
                private long userId;
                private int bullionorderOrderPayment;
                private int bullionorderTradingState;
                /**
                 * Defaults to 0 when never set, which cannot be told apart from a real zero value.
                 */
                private long bullionordePaymentTime;

                private int bullionorderWeight;// 设置克重
                private int bullionordeExpiryOperation;

                private int bullionorderDeadline;

                /**
                 * Every accessor below reads or writes exactly one field with no side effects, so
                 * the order in which setters are called never changes the result.
                 */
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

                public int getBullionorderNo() {
                    return bullionorderNo;
                }

                public void setBullionorderNo(int bullionorderNo) {
                    this.bullionorderNo = bullionorderNo;
                }

                public int getBullionorderNum() {
                    return bullionorderNum;
                }

                public void setBullionorderNum(int bullionorderNum) {
                    this.bullionorderNum = bullionorderNum;
                }

                public int getBullionorderOrderGoldprice() {
                    return bullionorderOrderGoldprice;
                }

                public void setBullionorderOrderGoldprice(int bullionorderOrderGoldprice) {
                    this.bullionorderOrderGoldprice = bullionorderOrderGoldprice;
                }

                public int getBullionorderRate() {
                    return bullionorderRate;
                }

                public void setBullionorderRate(int bullionorderRate) {
                    this.bullionorderRate = bullionorderRate;
                }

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

                public int getBullionorderOrderPayment() {
                    return bullionorderOrderPayment;
                }

                public void setBullionorderOrderPayment(int bullionorderOrderPayment) {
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

                public int getBullionorderWeight() {
                    return bullionorderWeight;
                }

                public void setBullionorderWeight(int bullionorderWeight) {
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
             * Detail half of an order. Start and expiration dates are longs and are not compared,
             * so nothing keeps the start before the expiration.
             */
            public static class BullionorderDetailsBean {

                private long bullionorderStartDate;
                private int a2;
                private String bullionId;
                private String bullionorderDeliveryStore;
                private int bullionorderCoupon;
                private String bullionorderDetailsId;
                private int bullionorderNo;
                private long bullionorderExpirationDate;
                /**
                 * Null until set; an empty string and an unset remark are different values here.
                 */
                private String bullionorderRemarks;
                private int bullionorderGoldenEggs;
                /**
                 * Buy-back payment and buy-back price are stored side by side with no computed
                 * link, so changing one never updates the other.
                 */
                private int bullionorderBuyBackPayment;
                private int bullionorderBuyBackGoldprice;
                /**
                 * Kept separate from bullionorderGoldenEggs; setting either one leaves the other
                 * untouched.
                 */
                private int bullionorderExpiryGoldenEggs;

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

                public int getBullionorderNo() {
                    return bullionorderNo;
                }

                public void setBullionorderNo(int bullionorderNo) {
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

                public String getBullionorderDeliveryStore() {
                    return bullionorderDeliveryStore;
                }

                public void setBullionorderDeliveryStore(String bullionorderDeliveryStore) {
                    this.bullionorderDeliveryStore = bullionorderDeliveryStore;
                }
            }
        }
    }
}
