/*
 * Bundles a parent order entity, one sub-order, a tradeLastTime value and the sub-order's product
 * lines into a single mutable holder; the accessors just store and return these references.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class MallSubOrderInfo {

    private CommodityOrderEntity commodityOrder;
    private MallSubOrderEntity mallSubOrder;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long tradeLastTime;
    private List<MallOrderDetailEntity> productInfos;// 子订单商品明细

    public CommodityOrderEntity getCommodityOrder() {
        return commodityOrder;
    }

    public void setCommodityOrder(CommodityOrderEntity commodityOrder) {
        this.commodityOrder = commodityOrder;
    }

    public MallSubOrderEntity getMallSubOrder() {
        return mallSubOrder;
    }

    public void setMallSubOrder(MallSubOrderEntity mallSubOrder) {
        this.mallSubOrder = mallSubOrder;
    }

    public long getTradeLastTime() {
        return tradeLastTime;
    }

    public void setTradeLastTime(long tradeLastTime) {
        this.tradeLastTime = tradeLastTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this holder's list; it is
     * null until setProductInfos is called.
     */
    public List<MallOrderDetailEntity> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<MallOrderDetailEntity> productInfos) {
        this.productInfos = productInfos;
    }
}
