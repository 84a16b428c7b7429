/*
 * An immutable pairing of a mode code and its label; only the label is exposed through a getter.
 */
package com.allario.zijinqianbao.entity;

/**
 * 商品购买方式: 0 购买, 其余为租赁
 */
public class OperateModeEntity {
    private int mode;
    private String name;

    public OperateModeEntity(int mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
