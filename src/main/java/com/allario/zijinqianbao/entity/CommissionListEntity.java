/*
 * Groups one commission record with the detail entries built for it. The fields are private and
 * filled through setters; only the creation time, the detail list, the incoming amount and the
 * order id can be read back through getters.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 佣金明细分组: 一条佣金记录 (CommissionDetailEntity) 与其 detailsjson 解析出的明细
 */
public class CommissionListEntity {
    private String commissionId;
    private long createtime;
    /**
     * Set after the record's detailsjson is parsed; it stays null until setList is called, so
     * readers should guard against null.
     */
    private List<CommissionDetailListEntity> list;
    private double moneyIn;
    private String opSource;
    private String orderId;
    private long subordinateId;
    private long userId;
    private String version;

    public void setCommissionId(String commissionId) {
        this.commissionId = commissionId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public List<CommissionDetailListEntity> getList() {
        return list;
    }

    public void setList(List<CommissionDetailListEntity> list) {
        this.list = list;
    }

    public double getMoneyIn() {
        return moneyIn;
    }

    public void setMoneyIn(double moneyIn) {
        this.moneyIn = moneyIn;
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

    public void setSubordinateId(long subordinateId) {
        this.subordinateId = subordinateId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
