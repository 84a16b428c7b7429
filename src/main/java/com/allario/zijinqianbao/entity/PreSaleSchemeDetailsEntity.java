/*
 * Holds one presale option; its fields are private and filled through setters, and being
 * Serializable lets the option travel in an Intent or Bundle extra. Getters expose the id, the day
 * count, the calculation method and the rate.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 预售方案 (发货时间选项): days 天后发货, calMethod 金豆计算方式, number 金豆倍率; id "0" 为立即发货
 */
public class PreSaleSchemeDetailsEntity implements Serializable {
    private String presaleschemedetailId;
    private String presaleschemeId;
    private String createDate;
    private int days;
    private int calMethod;
    /**
     * A double, so fractional rates such as 1.5 are possible; how the rate applies depends on
     * calMethod.
     */
    private double number;
    private int type;

    public String getPresaleschemedetailId() {
        return presaleschemedetailId;
    }

    public void setPresaleschemedetailId(String presaleschemedetailId) {
        this.presaleschemedetailId = presaleschemedetailId;
    }

    public void setPresaleschemeId(String presaleschemeId) {
        this.presaleschemeId = presaleschemeId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCalMethod() {
        return calMethod;
    }

    public void setCalMethod(int calMethod) {
        this.calMethod = calMethod;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }
}
