/*
 * Bean for one entry of recharge bonus data: a recharge gram weight paired with a given gram
 * weight, plus an id and a creation time. All fields are primitives, so unset ones read 0. The
 * class comment's sample pairs 2000 with 1, but nothing here computes one value from the other.
 */
package com.allario.zijinqianbao.entity;

/**
 * 充值赠送随机数据 实体类
 */
public class ChargeOreEntity {

    /**
     * createTime : 无效
     * givingGramWeight : 1
     * id : 无效
     * rechargeGramWeight : 2000
     */

    private long createTime;
    private int givingGramWeight;
    private int id;
    private int rechargeGramWeight;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGivingGramWeight() {
        return givingGramWeight;
    }

    public void setGivingGramWeight(int givingGramWeight) {
        this.givingGramWeight = givingGramWeight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRechargeGramWeight() {
        return rechargeGramWeight;
    }

    public void setRechargeGramWeight(int rechargeGramWeight) {
        this.rechargeGramWeight = rechargeGramWeight;
    }
}
