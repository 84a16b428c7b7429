/*
 * Public-field chart point: a date string and a boxed Float value that may be null.
 */
package com.allario.zijinqianbao.entity;

/**
 * K线图的数据
 */

public class ChartEntity {

    /**
     * date : 2017-06-08
     * value : 234.561
     */

    public String date;
    public Float value;
}
