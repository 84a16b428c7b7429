package com.allario.zijinqianbao.entity;

/**
 * 预约记录（订单列表）实体
 */

public class AppointRecordEntity {


    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 店铺名称
     */
    public String store_name;
    /**
     * 预约单号
     */
    public String tradeNumber;
    /**
     * 应付金额
     */
    public double tradePayment;
    /**
     * 交易状态
     */
    public int tradeStatus;
    /**
     * 时间
     */
    public long tradeTime;

}
