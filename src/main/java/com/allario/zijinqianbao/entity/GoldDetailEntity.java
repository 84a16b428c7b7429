/*
 * Public-field record of one gold-bean change: time, traded amount, remark, price and a type code
 * kept as a String.
 */
package com.allario.zijinqianbao.entity;

/**
 * 金豆变化详情记录
 */

public class GoldDetailEntity {
    public long createTime;//1473929651000,
    public double proTradeNumber;//0.70,
    public String recordRemark;//"登录",
    public double tradePrice;//20,
    public String tradeType;//"1"
}
