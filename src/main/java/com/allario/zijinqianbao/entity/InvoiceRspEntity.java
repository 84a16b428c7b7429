/*
 * Plain holder of invoice result fields as public members with no logic; the Integer fields are
 * boxed, so they stay null when not set.
 */
package com.allario.zijinqianbao.entity;

public class InvoiceRspEntity {

    public Integer type;
    public String url;
    public String remark;
    public String taxNum;
    public Integer invoiceType;
    public Integer makeFlag;
    public Integer invoiceStatus;
    public String orderNo;
    public String tradeId;
    public String invoiceId;
    public String content;
    public String vipNameOrNumber;
    public String invoiceLookingUp;

}
