/*
 * Pairs the conditions for applying as an agent with the applicant's current totals, as two nested
 * beans under one Serializable root. Serialization walks the whole object graph, so ConditionBean
 * and CountBean must also implement Serializable, or writing the outer object throws
 * NotSerializableException. None of these classes compares the totals against the conditions; they
 * only carry values.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 申请代理商条件
 */

public class ApplyAgentConditionEntity implements Serializable {

    /**
     * Both references start as null and stay null until set. The getters never create a default
     * object.
     */
    private ConditionBean condition;
    private CountBean count;

    public ConditionBean getCondition() {
        return condition;
    }

    public void setCondition(ConditionBean condition) {
        this.condition = condition;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * Static, so it holds no reference to an outer instance and can be created and serialized on
     * its own.
     */
    public static class ConditionBean implements Serializable{

        private String agentConditionId;
        private long createTime;
        private String mode;
        private String modifier;
        /**
         * The required promotion count is an int. The deposit and transaction thresholds below are
         * Strings, so they must be parsed before they can be compared with CountBean's values.
         */
        private int promotionNumber;
        private String securityDeposit;
        private String transactionAmount;

        public String getAgentConditionId() {
            return agentConditionId;
        }

        public void setAgentConditionId(String agentConditionId) {
            this.agentConditionId = agentConditionId;
        }

        /**
         * A primitive long, so it reads 0 until set.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public int getPromotionNumber() {
            return promotionNumber;
        }

        public void setPromotionNumber(int promotionNumber) {
            this.promotionNumber = promotionNumber;
        }

        public String getSecurityDeposit() {
            return securityDeposit;
        }

        public void setSecurityDeposit(String securityDeposit) {
            this.securityDeposit = securityDeposit;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Carries the same seven totals as AgentInformationEntity, under the same names, but without
     * its deposit and refund fields.
     */
    public static class CountBean implements Serializable{

        /**
         * Every total here is a String; no parsing or summing happens in this class.
         */
        private String cumulativeCommission;
        private String cumulativeOrderCount;
        private String cumulativeTransactionAmount;
        private String dailyCommission;
        private String promotionOfCustomers;
        private String promotionOrderCount;
        private String promotionTransactionAmount;

        public String getCumulativeCommission() {
            return cumulativeCommission;
        }

        public void setCumulativeCommission(String cumulativeCommission) {
            this.cumulativeCommission = cumulativeCommission;
        }

        public String getCumulativeOrderCount() {
            return cumulativeOrderCount;
        }

        public void setCumulativeOrderCount(String cumulativeOrderCount) {
            this.cumulativeOrderCount = cumulativeOrderCount;
        }

        public String getCumulativeTransactionAmount() {
            return cumulativeTransactionAmount;
        }

        public void setCumulativeTransactionAmount(String cumulativeTransactionAmount) {
            this.cumulativeTransactionAmount = cumulativeTransactionAmount;
        }

        public String getDailyCommission() {
            return dailyCommission;
        }

        public void setDailyCommission(String dailyCommission) {
            this.dailyCommission = dailyCommission;
        }

        public String getPromotionOfCustomers() {
            return promotionOfCustomers;
        }

        public void setPromotionOfCustomers(String promotionOfCustomers) {
            this.promotionOfCustomers = promotionOfCustomers;
        }

        public String getPromotionOrderCount() {
            return promotionOrderCount;
        }

        public void setPromotionOrderCount(String promotionOrderCount) {
            this.promotionOrderCount = promotionOrderCount;
        }

        public String getPromotionTransactionAmount() {
            return promotionTransactionAmount;
        }

        public void setPromotionTransactionAmount(String promotionTransactionAmount) {
            this.promotionTransactionAmount = promotionTransactionAmount;
        }
    }
}
