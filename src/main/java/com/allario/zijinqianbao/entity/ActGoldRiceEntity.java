/*
 * Holds one gold rice ledger line: when it happened as a long timestamp, how many units, a note
 * and the type code.
 */
package com.allario.zijinqianbao.entity;

/**
 * 金米账户明细: type 1赠送 2购买 3消耗 4分享
 */
public class ActGoldRiceEntity {
    public long createTime;
    public int number;
    public String remark;
    public int type;

    public long getCreateTime() {
        return createTime;
    }

    public int getNumber() {
        return number;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
