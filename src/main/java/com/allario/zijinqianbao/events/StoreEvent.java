/*
 * Wraps one store entity as a single object. The entity is supplied to the constructor and can be
 * replaced later through setEntity.
 */
package com.allario.zijinqianbao.events;

import com.allario.zijinqianbao.entity.StoreEntity;

/**
 * 门店
 *
 */

public class StoreEvent {

    private StoreEntity mEntity;

    public StoreEntity getEntity() {
        return mEntity;
    }

    public void setEntity(StoreEntity entity) {
        mEntity = entity;
    }

    public StoreEvent(StoreEntity entity){
        mEntity = entity;
    }
}
