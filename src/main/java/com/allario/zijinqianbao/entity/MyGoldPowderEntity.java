/*
 * Holds one gold powder ledger line with a long timestamp, a note, a signed double amount and the
 * type code.
 */
package com.allario.zijinqianbao.entity;

/**
 * 金粉明细: type 1充值 2收红包 5发红包, goldPowderInOut 正为收入
 */
public class MyGoldPowderEntity {
    public long createTime;
    public String remark;
    public double goldPowderInOut;
    public int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public double getGoldPowderInOut() {
        return goldPowderInOut;
    }

    public int getType() {
        return type;
    }
}
