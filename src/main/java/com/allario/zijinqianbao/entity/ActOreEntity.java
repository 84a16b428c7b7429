/*
 * Holds one gold ore ledger line; unlike the gold rice record, its time arrives as a string and
 * its amount as value.
 */
package com.allario.zijinqianbao.entity;

/**
 * 金矿账户明细: type 1采矿获得 2兑换支出 3发出红包 4收到红包 5充值购买
 */
public class ActOreEntity {
    public String createTime;
    public int value;
    public String remark;
    public int type;

    public String getCreateTime() {
        return createTime;
    }

    public int getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
