/*
 * Parcelable request holding what a user chose when an order expires, along with the amounts and
 * ids involved. It covers cash, gold-bean and deposit payments, processing fees, postage, balance
 * changes, the address id, trade password and appointment time. writeToParcel and the Parcel
 * constructor handle the sixteen fields in the same order. Most numbers are primitive ints or
 * longs. Only repurchaseValue uses writeValue/readValue, so a null there comes back as null.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 到期后处理方式
 */
public class ExpiryOperationEntity implements Parcelable{
    public int payAmount;//本次支付现金
    /**
     * bullionorderId (String) and bullionorderNo (long) are two separate fields; nothing here
     * keeps them consistent.
     */
    public String bullionorderId;//订金订单号
    public long expiryOperationId;//商品订单id
    public int processingCostValue;//加工费金余额变动值
    public long bullionorderNo;//订金订单号
    public String addresId;//收货地址的ID
    public String tradePwd;//交易密码
    public Integer goldenEggsFlag;//false表示金豆够，不需要去支付；true表示金豆不够，需要当面支付
    /**
     * 操作方式。1是提取实物。2是返回重投。3回购换金豆
     */
    public int expiryOperationType;
    public int expressCost;//本次邮费，由平台代为支付
    public String appointmentTime;//客户预约兑付时间
    public long userId;// 用户的id
    public int totalAmount;//账户金余额变动值

    /**
     * Boxed so it can be absent; it is the only field parcelled with writeValue, which preserves
     * null.
     */
    public Integer repurchaseValue;//回购黄金价格


    public Integer goldenEggs;//本次支付的金豆
    public int premiums;//本次支付保证金

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence must stay identical to the read sequence in the Parcel constructor,
     * including the long/int/String types at each position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payAmount);
        dest.writeString(this.bullionorderId);
        dest.writeLong(this.expiryOperationId);
        dest.writeInt(this.processingCostValue);
        dest.writeLong(this.bullionorderNo);
        dest.writeString(this.addresId);
        dest.writeString(this.tradePwd);
        dest.writeInt(this.goldenEggsFlag);
        dest.writeInt(this.expiryOperationType);
        dest.writeInt(this.expressCost);
        dest.writeString(this.appointmentTime);
        dest.writeLong(this.userId);
        dest.writeInt(this.totalAmount);
        dest.writeValue(this.repurchaseValue);
        dest.writeInt(this.goldenEggs);
        dest.writeInt(this.premiums);
    }

    public ExpiryOperationEntity() {
    }

    /**
     * Mirrors writeToParcel one field at a time; a type or order mismatch misreads every later
     * value.
     */
    protected ExpiryOperationEntity(Parcel in) {
        this.payAmount = in.readInt();
        this.bullionorderId = in.readString();
        this.expiryOperationId = in.readLong();
        this.processingCostValue = in.readInt();
        this.bullionorderNo = in.readLong();
        this.addresId = in.readString();
        this.tradePwd = in.readString();
        this.goldenEggsFlag = in.readInt();
        this.expiryOperationType = in.readInt();
        this.expressCost = in.readInt();
        this.appointmentTime = in.readString();
        this.userId = in.readLong();
        this.totalAmount = in.readInt();
        // readValue returns Object, so the cast restores the Integer, and a parcelled null stays
        // null.
        this.repurchaseValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goldenEggs = in.readInt();
        this.premiums = in.readInt();
    }

    public static final Creator<ExpiryOperationEntity> CREATOR = new Creator<ExpiryOperationEntity>() {
        @Override
        public ExpiryOperationEntity createFromParcel(Parcel source) {
            return new ExpiryOperationEntity(source);
        }

        @Override
        public ExpiryOperationEntity[] newArray(int size) {
            return new ExpiryOperationEntity[size];
        }
    };
}
