package com.allario.zijinqianbao.entity;

/**
 * 金豆充值单价: value 为每颗金豆的价格 (元)
 */
public class PeaChargeEntity {
    public String value;

    public String getValue() {
        return value;
    }
}
