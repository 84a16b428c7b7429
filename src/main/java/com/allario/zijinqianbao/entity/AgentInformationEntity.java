/*
 * Holds an agent's running totals, deposit and refund marker behind getters and setters, and is
 * Serializable so it can be passed as a single object. No serialVersionUID is declared, so the JVM
 * computes one from the shape of the class. Adding or removing a field changes that value and
 * makes previously serialized copies unreadable.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 代理商信息
 */

public class AgentInformationEntity implements Serializable {

    /**
     * 累计佣金
     */
    private String cumulativeCommission;
    /**
     * 累计订单量
     */
    private String cumulativeOrderCount;
    /**
     * 累计交易额
     */
    private String cumulativeTransactionAmount;
    /**
     * 今日佣金
     */
    private String dailyCommission;
    /**
     * 保证金
     */
    private Double deposit;
    /**
     * 是否退还保证金
     */
    private String isRefundTheDeposit;
    /**
     * 推广的客户数量
     */
    private String promotionOfCustomers;
    /**
     * 推广订单量
     */
    private String promotionOrderCount;
    /**
     * 推广交易额
     */
    private String promotionTransactionAmount;

    /**
     * Commissions, order counts and amounts are all Strings here. The class does no number
     * parsing, so formatting and conversion fall to the caller.
     */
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

    /**
     * Only the deposit is a boxed Double. It is null when absent, and unboxing it into a double
     * then throws NullPointerException.
     */
    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    /**
     * Kept as a String rather than a boolean; the class does not interpret its value.
     */
    public String getIsRefundTheDeposit() {
        return isRefundTheDeposit;
    }

    public void setIsRefundTheDeposit(String isRefundTheDeposit) {
        this.isRefundTheDeposit = isRefundTheDeposit;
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
