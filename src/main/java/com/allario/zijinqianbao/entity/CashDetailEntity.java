/*
 * Public-field record of one cash entry: time, type id, amount and remark.
 */
package com.allario.zijinqianbao.entity;

public class CashDetailEntity {
    public long createTime;
    public String typeId;
    public double moneyInOut;
    public String remark;
}
