/*
 * Describes one area node (its code, id, level, name, zip and other codes, and the id of its
 * parent) alongside a list of AreaEntity entries. The fields are public and also reached through
 * getters and setters, so both paths read and write the same values.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class LocationEntity {
    public String areaCode;
    public int areaId;
    public int nodeLevel;
    public String areaName;
    public String areaZip;
    public String orderCode;
    public String helpCode;
    /**
     * Primitive int, so an unset parent reads as 0.
     */
    public int parentId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }

    public void setNodeLevel(int nodeLevel) {
        this.nodeLevel = nodeLevel;
    }


    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    public String getAreaZip() {
        return areaZip;
    }

    public void setAreaZip(String areaZip) {
        this.areaZip = areaZip;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Accessed through getAreaEntity and setAreaEntity, whose names differ from the field; the
     * setter stores the given list itself, not a copy.
     */
    public List<AreaEntity> list;
    public List<AreaEntity> getAreaEntity() {
        return list;
    }

    public void setAreaEntity(List<AreaEntity> arealist) {
        this.list = arealist;
    }

}
