/*
 * Holds three bean totals for a user's assets as boxed Long values with plain accessors.
 */
package com.allario.zijinqianbao.entity;

/*
*"goldBeanFreeze": 个人资产——冻结锁豆,
*"goldBeanBalance": 个人资产——可用锁豆,
*"goldBeanReceived": 个人资产——获得锁豆
*
 */
public class AccountPeaEntity {
    /**
     * Boxed, so each total is null when absent. Unboxing a null into a long, for arithmetic or a
     * comparison, throws NullPointerException.
     */
    private Long goldBeanReceived;
    private Long goldBeanBalance;
    private Long goldBeanFreeze;

    public Long getGoldBeanReceived() {
        return goldBeanReceived;
    }

    public void setGoldBeanReceived(Long goldBeanReceived) {
        this.goldBeanReceived = goldBeanReceived;
    }

    public Long getGoldBeanBalance() {
        return goldBeanBalance;
    }

    public void setGoldBeanBalance(Long goldBeanBalance) {
        this.goldBeanBalance = goldBeanBalance;
    }

    public Long getGoldBeanFreeze() {
        return goldBeanFreeze;
    }

    public void setGoldBeanFreeze(Long goldBeanFreeze) {
        this.goldBeanFreeze = goldBeanFreeze;
    }
}
