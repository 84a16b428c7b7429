/*
 * Serializable record for one bank: display name, identifier, payment limits, an availability flag
 * and an image resource id.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 银行实体
 */

public class BankEntity implements Serializable {
    /**
     * The four strings are initialised, so their getters return a non-null value unless a setter
     * is given null.
     */
    private String itemName = "";//银行名字(中文)
    private String itemValue = "";///银行标识(英文）
    /**
     * Limits are stored as strings; nothing here parses or enforces them.
     */
    private String singleMax = "";//银行单笔最大支付数额
    private String dayMax = "";//银行当日最大支付数额
    /**
     * A primitive, so a bank counts as unavailable (false) until setEnable(true) is called. resId
     * likewise reads 0 until it is set.
     */
    private boolean enable;//是否可用
    private int resId;//图片资源id

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getSingleMax() {
        return singleMax;
    }

    public void setSingleMax(String singleMax) {
        this.singleMax = singleMax;
    }

    public String getDayMax() {
        return dayMax;
    }

    public void setDayMax(String dayMax) {
        this.dayMax = dayMax;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
