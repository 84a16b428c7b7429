/*
 * Carries one invoice record, together with its linked trade and order fields, across Android
 * component boundaries as a Parcelable. writeToParcel writes each field in declaration order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Nullable wrapper fields go through writeValue and readValue, which keeps null distinct from 0,
 * while primitive fields use writeLong or writeInt and default to 0.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceDetailEntity implements Parcelable {

    public long createTime;
    public long tradeCreateTime;
    public String remark;
    public long invoiceId;
    public Integer invoiceType;//1个人 2企业
    public Integer expressWay;//1已发货 2未发货
    public Integer type;//1订单收货时间 2资金 3订单商品
    public String url;
    /**
     * A primitive int, so an unset status reads as 0, which is not among the codes listed beside
     * it.
     */
    public int invoiceStatus;//1审核中 2已驳回 3已邮寄（已通过）
    public String tradeTotalPayment;
    public Integer makeFlag;//1开始制单 2制单完成
    public String taxNum;
    public Long platformMakeTime;
    public String content;
    public String invoiceLookingUp;
    public String tradeNumber;
    public String realName;
    public String productName;
    public Long orderId;
    public String loginName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createTime);
        dest.writeLong(this.tradeCreateTime);
        dest.writeString(this.remark);
        dest.writeLong(this.invoiceId);
        // writeValue tags each value with its type, so null survives the round trip; switching one
        // of these fields to a primitive would need writeInt here and readInt in the constructor,
        // changed together.
        dest.writeValue(this.invoiceType);
        dest.writeValue(this.expressWay);
        dest.writeValue(this.type);
        dest.writeString(this.url);
        dest.writeInt(this.invoiceStatus);
        dest.writeString(this.tradeTotalPayment);
        dest.writeValue(this.makeFlag);
        dest.writeString(this.taxNum);
        dest.writeValue(this.platformMakeTime);
        dest.writeString(this.content);
        dest.writeString(this.invoiceLookingUp);
        dest.writeString(this.tradeNumber);
        dest.writeString(this.realName);
        dest.writeString(this.productName);
        dest.writeValue(this.orderId);
        dest.writeString(this.loginName);
    }

    public InvoiceDetailEntity() {
    }

    /**
     * Each read must match the write at the same position; an added or reordered read shifts every
     * later field into the wrong slot.
     */
    protected InvoiceDetailEntity(Parcel in) {
        this.createTime = in.readLong();
        this.tradeCreateTime = in.readLong();
        this.remark = in.readString();
        this.invoiceId = in.readLong();
        // The cast relies on the matching write having stored an Integer or null; a null write
        // comes back from readValue as null, which the cast passes through.
        this.invoiceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expressWay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.invoiceStatus = in.readInt();
        this.tradeTotalPayment = in.readString();
        this.makeFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taxNum = in.readString();
        this.platformMakeTime = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.invoiceLookingUp = in.readString();
        this.tradeNumber = in.readString();
        this.realName = in.readString();
        this.productName = in.readString();
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.loginName = in.readString();
    }

    public static final Parcelable.Creator<InvoiceDetailEntity> CREATOR = new Parcelable.Creator<InvoiceDetailEntity>() {
        @Override
        public InvoiceDetailEntity createFromParcel(Parcel source) {
            return new InvoiceDetailEntity(source);
        }

        @Override
        public InvoiceDetailEntity[] newArray(int size) {
            return new InvoiceDetailEntity[size];
        }
    };
}
