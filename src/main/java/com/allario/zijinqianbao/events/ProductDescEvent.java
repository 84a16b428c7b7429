/*
 * Carries a description string and an isSteady flag. The no-argument constructor leaves desc null
 * and isSteady false.
 */
package com.allario.zijinqianbao.events;

/**
 * 稳盈宝介绍
 *
 */

public class ProductDescEvent {

    public String desc;

    public boolean isSteady;

    public ProductDescEvent(){

    }

    public ProductDescEvent(String desc, boolean isSteady) {
        this.desc = desc;
        this.isSteady = isSteady;
    }
}
