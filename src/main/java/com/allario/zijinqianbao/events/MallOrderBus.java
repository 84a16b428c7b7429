/*
 * Immutable message whose only content is an int flag fixed at construction; receivers branch on
 * its value.
 */
package com.allario.zijinqianbao.events;

/**
 * 商城订单状态变化, flag 决定哪些订单列表刷新
 */
public class MallOrderBus {
    private int flag;

    public MallOrderBus(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
