/*
 * Wraps one mall invoice entity as a single object. The constructor takes the entity, and
 * setEntity can replace it afterwards.
 */
package com.allario.zijinqianbao.events;

import com.allario.zijinqianbao.entity.MallInvoiceEntity;

/**
 * 商城发票
 *
 */

public class InvoiceBus {

    private MallInvoiceEntity mEntity;

    public MallInvoiceEntity getEntity() {
        return mEntity;
    }

    public void setEntity(MallInvoiceEntity entity) {
        mEntity = entity;
    }

    public InvoiceBus(MallInvoiceEntity entity){
        mEntity = entity;
    }
}
