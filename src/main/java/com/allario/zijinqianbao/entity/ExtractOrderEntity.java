/*
 * Pairs the exchanged product with the order created for one ore exchange.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 矿石兑换下单结果: 兑换的商品与待支付订单
 */
public class ExtractOrderEntity implements Serializable {
    /**
     * Both field types implement Serializable, which Java serialization of this object needs; a
     * field type without it would throw NotSerializableException.
     */
    public ExtractGoodsEntity mineralProduct;
    public OrderBean order;

    public ExtractGoodsEntity getMineralProduct() {
        return mineralProduct;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * amount 为应付总额 (运费 + 加工费)
     */
    public static class OrderBean implements Serializable {
        public String orderNo;
        public int number;
        public double freight;
        /**
         * processCost is the handling-fee part of amount and is kept apart from freight.
         */
        public double processCost;
        public double amount;

        public String getOrderNo() {
            return orderNo;
        }

        public int getNumber() {
            return number;
        }

        public double getFreight() {
            return freight;
        }

        public double getProcessCost() {
            return processCost;
        }

        public double getAmount() {
            return amount;
        }
    }
}
