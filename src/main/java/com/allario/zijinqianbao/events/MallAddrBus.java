/*
 * Wraps one address entity as a single object. The entity is given at construction and can be
 * swapped later through setEntity.
 */
package com.allario.zijinqianbao.events;

import com.allario.zijinqianbao.entity.AddressEntity;

public class MallAddrBus {

    private AddressEntity entity;

    public AddressEntity getEntity() {
        return entity;
    }

    public void setEntity(AddressEntity entity) {
        this.entity = entity;
    }

    public MallAddrBus(AddressEntity entity) {
        this.entity = entity;
    }
}
