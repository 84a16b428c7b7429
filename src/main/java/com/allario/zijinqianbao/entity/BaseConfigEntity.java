/*
 * Mutable holder for base configuration values: each field is reached only through its own getter
 * and setter, and nothing is computed, validated or cross-checked. A new object holds Java
 * defaults (0 for int, null for String and Integer) until something calls the setters.
 */
package com.allario.zijinqianbao.entity;

/**
 * 基础配置*
 */
public class BaseConfigEntity {

    /**
     * signStatus : 1
     * miningbaseconfigId : 00012b5cb55840b8ab07f8f63e72f734
     * kimmyFeedNumber : 1
     * kimmyMax : 12
     * maxMarmot : 8
     * singleBuyKimmyMax : 6
     * singleBuyMaxMarmot : 4
     * kimmyPrice : 1000
     * kimmyFirstGiveNumber : null
     * marmotPrice : 1200
     * marmotFirstGiveNumber : 168
     * miningOnceFeedTime : 12(12小时)
     * oreFormationMin : 5(矿物生成最小数 5分为一个矿物)
     * oreFormationMax : 60(矿物生成最大数 60分为一个矿物)【根据具体是多少钱】
     */
    private int signStatus;
    private String miningbaseconfigId;
    /**
     * Kept as a String although the neighbouring counts are int, so a caller needing a number must
     * parse it and handle null or non-numeric text itself.
     */
    private String kimmyFeedNumber;
    private int kimmyMax;
    private int singleBuyKimmyMax;   //每次购买数量
    /**
     * The price is a String, as is marmotPrice below; parse it before any arithmetic, since a null
     * or empty value has no numeric default here.
     */
    private String kimmyPrice;
    /**
     * Boxed so it can stay null when no value was set, which the plain int fields cannot express.
     */
    private Integer kimmyFirstGiveNumber;
    private String marmotPrice;
    /**
     * Unlike kimmyFirstGiveNumber this is a primitive, so an unset value reads as 0 rather than
     * null.
     */
    private int marmotFirstGiveNumber;
    private int miningOnceFeedTime; //矿物基础配置里指旱獭每次喂养获得矿物的时间(小时)
    /**
     * Nothing in this class keeps oreFormationMin at or below oreFormationMax, so any code drawing
     * a value between them has to check the pair itself.
     */
    private int oreFormationMin; //注：矿物生成最小数 5分为一个矿物
    private int oreFormationMax; //注：矿物生成最大数 60分为一个矿物
    private int maxMarmot;//可持有旱獭上限
    private int singleBuyMaxMarmot;//旱獭可最大购买数量

    public String getKimmyFeedNumber() {
        return kimmyFeedNumber;
    }

    public void setKimmyFeedNumber(String kimmyFeedNumber) {
        this.kimmyFeedNumber = kimmyFeedNumber;
    }

    /**
     * May return null, and assigning the result straight to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getKimmyFirstGiveNumber() {
        return kimmyFirstGiveNumber;
    }

    public void setKimmyFirstGiveNumber(Integer kimmyFirstGiveNumber) {
        this.kimmyFirstGiveNumber = kimmyFirstGiveNumber;
    }

    public int getKimmyMax() {
        return kimmyMax;
    }

    public void setKimmyMax(int kimmyMax) {
        this.kimmyMax = kimmyMax;
    }

    public String getKimmyPrice() {
        return kimmyPrice;
    }

    public void setKimmyPrice(String kimmyPrice) {
        this.kimmyPrice = kimmyPrice;
    }

    public int getMarmotFirstGiveNumber() {
        return marmotFirstGiveNumber;
    }

    public void setMarmotFirstGiveNumber(int marmotFirstGiveNumber) {
        this.marmotFirstGiveNumber = marmotFirstGiveNumber;
    }

    public String getMarmotPrice() {
        return marmotPrice;
    }

    public void setMarmotPrice(String marmotPrice) {
        this.marmotPrice = marmotPrice;
    }

    public int getMaxMarmot() {
        return maxMarmot;
    }

    public void setMaxMarmot(int maxMarmot) {
        this.maxMarmot = maxMarmot;
    }

    public int getMiningOnceFeedTime() {
        return miningOnceFeedTime;
    }

    public void setMiningOnceFeedTime(int miningOnceFeedTime) {
        this.miningOnceFeedTime = miningOnceFeedTime;
    }

    public String getMiningbaseconfigId() {
        return miningbaseconfigId;
    }

    public void setMiningbaseconfigId(String miningbaseconfigId) {
        this.miningbaseconfigId = miningbaseconfigId;
    }

    public int getOreFormationMax() {
        return oreFormationMax;
    }

    public void setOreFormationMax(int oreFormationMax) {
        this.oreFormationMax = oreFormationMax;
    }

    public int getOreFormationMin() {
        return oreFormationMin;
    }

    public void setOreFormationMin(int oreFormationMin) {
        this.oreFormationMin = oreFormationMin;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSingleBuyKimmyMax() {
        return singleBuyKimmyMax;
    }

    public void setSingleBuyKimmyMax(int singleBuyKimmyMax) {
        this.singleBuyKimmyMax = singleBuyKimmyMax;
    }

    public int getSingleBuyMaxMarmot() {
        return singleBuyMaxMarmot;
    }

    public void setSingleBuyMaxMarmot(int singleBuyMaxMarmot) {
        this.singleBuyMaxMarmot = singleBuyMaxMarmot;
    }
}
