/*
 * Holds one reward record as public fields with no accessors or logic; unset numeric fields read
 * as 0.
 */
package com.allario.zijinqianbao.entity;

public class RewardRecordEntity {
    /**
     * 成功时间(奖励时间)
     */
    public long createTime;
    /**
     * 用户账号(奖励人)
     */
    public String loginname;
    /**
     * 成功奖励收益
     */
    public double moneyInOut;
    public String proFinanceName;
    public double tradeNumber;
}
