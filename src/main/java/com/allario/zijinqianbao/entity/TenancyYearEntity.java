/*
 * A serializable value holding a rent term: a year figure with an upper and a lower bound, plus an
 * identifier. Each field has a plain getter and setter with no checks, so nothing forces the lower
 * bound to stay below the upper one.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

public class TenancyYearEntity implements Serializable {

    /**
     * Default Java serialization writes these private field names, so renaming one changes the
     * serialized form.
     */
    private String rentallocation3Id;

    private int tenancyupper;   //租金年限上限

    private double tenancyyear;   //租金年限

    private int tenancylower;   //租金年限下限

    public int getTenancyupper() {
        return tenancyupper;
    }

    public void setTenancyupper(int tenancyupper) {
        this.tenancyupper = tenancyupper;
    }

    public double getTenancyyear() {
        return tenancyyear;
    }

    public void setTenancyyear(double tenancyyear) {
        this.tenancyyear = tenancyyear;
    }

    public int getTenancylower() {
        return tenancylower;
    }

    public void setTenancylower(int tenancylower) {
        this.tenancylower = tenancylower;
    }

    public String getRentallocation3Id() {
        return rentallocation3Id;
    }

    public void setRentallocation3Id(String rentallocation3Id) {
        this.rentallocation3Id = rentallocation3Id;
    }
}
