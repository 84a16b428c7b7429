/*
 * Immutable event carrying one address id, which is set in the constructor and has no setter.
 */
package com.allario.zijinqianbao.events;

/**
 * 收货地址被删除, id 为被删地址的 addrid
 */
public class AddressDeleteEvent {
    private String id;

    public AddressDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
