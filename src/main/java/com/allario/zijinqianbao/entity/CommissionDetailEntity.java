/*
 * Plain mutable holder for one commission ledger record with no logic. Each private field has a
 * getter and setter that store and return the value unchanged, with no checks. Record data sits
 * beside paging values (page number, page size) and the app version: the commission id, amount
 * credited, operation source, original order id, subordinate and user ids, creation timestamp and
 * a JSON details string. Unset primitives read as 0 and unset strings as null.
 */
package com.allario.zijinqianbao.entity;

public class CommissionDetailEntity {
    /**
     * 佣金流水id
     */
    private String commissionId;
    /**
     * 创建时间的时间戳。
     */
    private long createtime;
    /**
     * details其实是一个json字符串。
     */
    private String detailsjson;
    /**
     * 一页包含的搜索结果的最大个数
     */
    private int maxResults;
    /**
     * 入账金额
     */
    private double moneyIn;

    /**
     * 操作类型
     */
    private String opSource;
    /**
     * 原始订单id
     */
    private String orderId;
    /**
     * 请求页码，从1开始。
     */
    private int reqPageNum;
    /**
     * 下级用户的id
     */
    private long subordinateId;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 当前所用app版本号
     */
    private String version;

    public String getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(String commissionId) {
        this.commissionId = commissionId;
    }

    /**
     * Returns the creation timestamp as a raw long; it reads 0 until setCreatetime is called.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns the details text exactly as stored; nothing here parses it as JSON, so callers must
     * parse it and handle null.
     */
    public String getDetailsjson() {
        return detailsjson;
    }

    public void setDetailsjson(String detailsjson) {
        this.detailsjson = detailsjson;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * The credited amount is a double, so sums of several records can pick up binary rounding
     * error.
     */
    public double getMoneyIn() {
        return moneyIn;
    }

    public void setMoneyIn(double moneyIn) {
        this.moneyIn = moneyIn;
    }

    public String getOpSource() {
        return opSource;
    }

    public void setOpSource(String opSource) {
        this.opSource = opSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Nothing here enforces the page number starting at 1; if setReqPageNum was never called this
     * returns 0.
     */
    public int getReqPageNum() {
        return reqPageNum;
    }

    public void setReqPageNum(int reqPageNum) {
        this.reqPageNum = reqPageNum;
    }

    public long getSubordinateId() {
        return subordinateId;
    }

    public void setSubordinateId(long subordinateId) {
        this.subordinateId = subordinateId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
