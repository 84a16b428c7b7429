package com.allario.zijinqianbao.entity;

/**
 * 挖到的一块金矿: id 领取时上送, value 克数
 */
public class OreEntity {
    public String id;
    public int value;

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
