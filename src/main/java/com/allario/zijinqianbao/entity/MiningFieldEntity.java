/*
 * Holds a mine's position, name and description; the coordinates must be parsed, for example with
 * Double.parseDouble, before any numeric use.
 */
package com.allario.zijinqianbao.entity;

/**
 * 矿场: 经纬度为字符串形式的数字
 */
public class MiningFieldEntity {
    public String latitude;
    public String longitude;
    public String name;
    public String mineDescription;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getMineDescription() {
        return mineDescription;
    }
}
