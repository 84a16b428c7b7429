/*
 * Pairs a jewelry list entity with an int code. CODE_ADD (0) and CODE_REMOVE (1) are the two
 * values defined for the code. Because code starts at 0, it equals CODE_ADD until setCode runs.
 */
package com.allario.zijinqianbao.events;

import com.allario.zijinqianbao.entity.JewelryListEntity;

public class CollectBus {
    public static final int CODE_ADD = 0;
    public static final int CODE_REMOVE = 1;

    private int code;
    private JewelryListEntity entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public JewelryListEntity getEntity() {
        return entity;
    }

    public void setEntity(JewelryListEntity entity) {
        this.entity = entity;
    }
}
