/*
 * Immutable event holding one order id string, set in the constructor and exposed only through a
 * getter.
 */
package com.allario.zijinqianbao.events;

/**
 * 回购订单已建立, id 为回购订单号 (recoveryorderId)
 */
public class RefreshEvent {
    private String id;

    public RefreshEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
