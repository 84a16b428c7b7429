/*
 * Holds the settings of one bullion reservation as a plain mutable bean: the price with premium,
 * the maker name, the thumbnail, the weight and price lock flags, the repurchase and postage
 * costs, the processing cost, and the list of bar detail rows. It does no calculation or checking,
 * and each getter returns exactly what its setter last stored. The int fields default to 0 and the
 * Double fields to null until set, so a caller that unboxes a Double into a primitive double must
 * check for null first, or it gets a NullPointerException.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class ProductReserveEntity {
    // 预约贵金属售卖金额+溢价
    private Double bullionPremiums;
    // 预约贵金属生产厂商
    private String bullionName;
    // 预约贵金属缩略图
    private String bullionThumbnail;
    // 预约锁重
    private int bullionLockWeightState;
    // 预约锁价
    private int bullionLockPriceState;
    // 预约金条明细表
    private List<ReserveItemEntity> tbBullionDetails;
    // 预定品配
    private int bullionPredeterminedConfiguration;
    // 回购费用
    private Double bullionRepurchaseValue;
    // 邮寄费
    private Double bullionExpressCost;
    // 回购方式
    private int bullionRepurchaseType;
    // 金条加工费
    private int bullionProcessingCostType;
    // 金条加工费值
    private Double bullionProcessingCostValue;

    /**
     * The processing cost type is stored apart from bullionProcessingCostValue, and setting one
     * never changes the other.
     */
    public int getBullionProcessingCostType() {
        return bullionProcessingCostType;
    }

    public void setBullionProcessingCostType(int bullionProcessingCostType) {
        this.bullionProcessingCostType = bullionProcessingCostType;
    }

    public int getBullionRepurchaseType() {
        return bullionRepurchaseType;
    }

    public void setBullionRepurchaseType(int bullionRepurchaseType) {
        this.bullionRepurchaseType = bullionRepurchaseType;
    }

    public int getBullionPredeterminedConfiguration() {
        return bullionPredeterminedConfiguration;
    }

    public void setBullionPredeterminedConfiguration(int bullionPredeterminedConfiguration) {
        this.bullionPredeterminedConfiguration = bullionPredeterminedConfiguration;
    }

    /**
     * Returns null, not 0.0, when no repurchase value has been set, because the field is a boxed
     * Double.
     */
    public Double getBullionRepurchaseValue() {
        return bullionRepurchaseValue;
    }

    public void setBullionRepurchaseValue(Double bullionRepurchaseValue) {
        this.bullionRepurchaseValue = bullionRepurchaseValue;
    }

    public Double getBullionExpressCost() {
        return bullionExpressCost;
    }

    public void setBullionExpressCost(Double bullionExpressCost) {
        this.bullionExpressCost = bullionExpressCost;
    }

    public Double getBullionProcessingCostValue() {
        return bullionProcessingCostValue;
    }

    public void setBullionProcessingCostValue(Double bullionProcessingCostValue) {
        this.bullionProcessingCostValue = bullionProcessingCostValue;
    }

    public Double getBullionPremiums() {
        return bullionPremiums;
    }

    public void setBullionPremiums(Double bullionPremiums) {
        this.bullionPremiums = bullionPremiums;
    }

    public String getBullionName() {
        return bullionName;
    }

    public void setBullionName(String bullionName) {
        this.bullionName = bullionName;
    }

    public String getBullionThumbnail() {
        return bullionThumbnail;
    }

    public void setBullionThumbnail(String bullionThumbnail) {
        this.bullionThumbnail = bullionThumbnail;
    }

    /**
     * Lock states are plain ints with no range check here; a state that was never set reads as 0.
     */
    public int getBullionLockWeightState() {
        return bullionLockWeightState;
    }

    public void setBullionLockWeightState(int bullionLockWeightState) {
        this.bullionLockWeightState = bullionLockWeightState;
    }

    public int getBullionLockPriceState() {
        return bullionLockPriceState;
    }

    public void setBullionLockPriceState(int bullionLockPriceState) {
        this.bullionLockPriceState = bullionLockPriceState;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * this entity; it is null until setTbBullionDetails is called.
     */
    public List<ReserveItemEntity> getTbBullionDetails() {
        return tbBullionDetails;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here; passing null
     * clears the details.
     */
    public void setTbBullionDetails(List<ReserveItemEntity> tbBullionDetails) {
        this.tbBullionDetails = tbBullionDetails;
    }
}
