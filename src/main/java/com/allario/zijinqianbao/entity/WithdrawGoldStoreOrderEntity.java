/*
 * Carries a gold withdrawal tied to a store as a Parcelable for passing between Android
 * components. It holds the weight, remark, count, contact, withdrawal time, store id, and the
 * trade amount, commission and available balance. writeToParcel writes the eleven public fields in
 * declaration order. The protected constructor that CREATOR calls reads them back in that same
 * order.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawGoldStoreOrderEntity implements Parcelable {
    public double weight;
    public String remark;
    public int number;
    public int isOnlineTrade;
    public String phone;
    public String receiverName;
    public String withdrawTime;
    public String storeId;
    public double tradeNumber;
    public double commission;
    public double available;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads this exact layout: a double, a string, two ints, four
        // strings, three doubles. A new field must be added at the same position in both places.
        dest.writeDouble(this.weight);
        dest.writeString(this.remark);
        dest.writeInt(this.number);
        dest.writeInt(this.isOnlineTrade);
        dest.writeString(this.phone);
        dest.writeString(this.receiverName);
        dest.writeString(this.withdrawTime);
        dest.writeString(this.storeId);
        dest.writeDouble(this.tradeNumber);
        dest.writeDouble(this.commission);
        dest.writeDouble(this.available);
    }

    public WithdrawGoldStoreOrderEntity() {
    }

    protected WithdrawGoldStoreOrderEntity(Parcel in) {
        this.weight = in.readDouble();
        this.remark = in.readString();
        this.number = in.readInt();
        this.isOnlineTrade = in.readInt();
        this.phone = in.readString();
        this.receiverName = in.readString();
        this.withdrawTime = in.readString();
        this.storeId = in.readString();
        this.tradeNumber = in.readDouble();
        this.commission = in.readDouble();
        this.available = in.readDouble();
    }

    public static final Parcelable.Creator<WithdrawGoldStoreOrderEntity> CREATOR = new Parcelable.Creator<WithdrawGoldStoreOrderEntity>() {
        @Override
        public WithdrawGoldStoreOrderEntity createFromParcel(Parcel source) {
            return new WithdrawGoldStoreOrderEntity(source);
        }

        @Override
        public WithdrawGoldStoreOrderEntity[] newArray(int size) {
            return new WithdrawGoldStoreOrderEntity[size];
        }
    };
}
