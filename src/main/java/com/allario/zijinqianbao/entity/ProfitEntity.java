package com.allario.zijinqianbao.entity;

/**
 * 稳赚和定期宝目标金赎回信息
 */

public class ProfitEntity {
    public int proFinanceType;          // 稳赚宝产品类型1、稳赚宝   2、定期宝   3、目标金
    public double proSettleAmount;      // 金账户金额
    /**
     * Kept as a String, with no parsing or format check here.
     */
    public String proSettleDate;        // 获取时间
    public double proSettleGold;        // 金条重量


}
