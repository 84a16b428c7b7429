/*
 * Carries one steady-product order as public fields and is Parcelable, writing and reading its
 * twelve fields in one fixed order. The class only stores values. state is passed through as an
 * int and is never checked against the codes noted beside it.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/* 个人中心稳健理财数据实体类 */
public class AccountSteadyEntity implements Parcelable {

    public String orderNo;
    public double tradeTotalPayment;
    public double proPrice;
    public String productInformationName;
    public long tradeTime;
    public double proNumber;
    public double expectedEarnings;
    public double rate;
    public int deadline;
    public int state;  //0:未打款，成功，购买成功，1:订单状态超时已取消 ，2:已退款
    public long earningsStarting;
    public long settlementDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeDouble(this.tradeTotalPayment);
        dest.writeDouble(this.proPrice);
        dest.writeString(this.productInformationName);
        dest.writeLong(this.tradeTime);
        dest.writeDouble(this.proNumber);
        dest.writeDouble(this.expectedEarnings);
        dest.writeDouble(this.rate);
        dest.writeInt(this.deadline);
        dest.writeInt(this.state);
        dest.writeLong(this.earningsStarting);
        dest.writeLong(this.settlementDate);
    }

    public AccountSteadyEntity() {
    }

    /**
     * The two strings, orderNo and productInformationName, come back as null if they were null
     * when written.
     */
    protected AccountSteadyEntity(Parcel in) {
        this.orderNo = in.readString();
        this.tradeTotalPayment = in.readDouble();
        this.proPrice = in.readDouble();
        this.productInformationName = in.readString();
        this.tradeTime = in.readLong();
        this.proNumber = in.readDouble();
        this.expectedEarnings = in.readDouble();
        this.rate = in.readDouble();
        this.deadline = in.readInt();
        this.state = in.readInt();
        this.earningsStarting = in.readLong();
        this.settlementDate = in.readLong();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates typed
     * arrays.
     */
    public static final Creator<AccountSteadyEntity> CREATOR = new Creator<AccountSteadyEntity>() {
        @Override
        public AccountSteadyEntity createFromParcel(Parcel source) {
            return new AccountSteadyEntity(source);
        }

        @Override
        public AccountSteadyEntity[] newArray(int size) {
            return new AccountSteadyEntity[size];
        }
    };
}
