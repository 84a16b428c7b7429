/*
 * Holds one redemption record's batch name, code, time and gift name.
 */
package com.allario.zijinqianbao.entity;

/**
 * 兑换记录
 */
public class RedeemRecordEntity {
    public String batch_name;
    public String redeem_code;
    public long redeem_time;
    public String giftName;

}
