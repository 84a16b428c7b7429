/*
 * Describes one product that ore can be exchanged for; it is Serializable, so an instance can
 * travel in an Intent or Bundle extra.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 矿石可兑换的商品: exchangeNumber 每件所需矿石, amount 加工费, freight 运费; image 为逗号分隔的图片地址
 */
public class ExtractGoodsEntity implements Serializable {
    public String goldmineralproductId;
    public String productName;
    public String productDesc;
    public String image;
    public int exchangeNumber;
    public double amount;
    public double freight;
    /**
     * Selection state for list display, not product data; it defaults to false and is changed
     * through setChecked.
     */
    public boolean checked;

    public String getGoldmineralproductId() {
        return goldmineralproductId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getImage() {
        return image;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public double getAmount() {
        return amount;
    }

    public double getFreight() {
        return freight;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
