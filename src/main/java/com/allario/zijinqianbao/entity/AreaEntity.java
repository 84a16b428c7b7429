/*
 * Plain public-field record for one area entry.
 */
package com.allario.zijinqianbao.entity;

/**
 * 省市表
 */

public class AreaEntity {

    public int areaId;
    public int parentId;
    public int nodeLevel;
    public String areaName;
    public String orderCode;
    public String areaZip;
    public String areaCode;
    public String helpCode;

    /**
     * Returns just areaName, or null if it was never set.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
