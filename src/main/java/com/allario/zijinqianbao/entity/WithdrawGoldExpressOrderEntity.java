/*
 * Carries the details of a gold withdrawal order as a Parcelable for passing between Android
 * components. The details cover the recipient and address, region ids, weight, invoice, and the
 * trade amount, commission and available balance. writeToParcel writes the fifteen public fields
 * in declaration order, and the protected Parcel constructor reads them back in that order.
 * CREATOR connects the two for the framework.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawGoldExpressOrderEntity implements Parcelable {
    public int number;
    /**
     * Kept as an int, not a boolean, and written with writeInt.
     */
    public int isOnlineTrade;
    public String phone;
    public String tradeOrderTime;
    public String receiverName;
    public String addrDetail;
    public double weight;
    public String remark;
    public String telephone;
    public String cityId;
    public String provinceId;
    public String invoice;
    public double tradeNumber;
    public double commission;
    public double available;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the layout inside the Parcel: int, int, four strings, a double, five
        // strings, three doubles. The constructor below must read the same sequence, or values
        // shift into the wrong fields.
        dest.writeInt(this.number);
        dest.writeInt(this.isOnlineTrade);
        dest.writeString(this.phone);
        dest.writeString(this.tradeOrderTime);
        dest.writeString(this.receiverName);
        dest.writeString(this.addrDetail);
        dest.writeDouble(this.weight);
        dest.writeString(this.remark);
        dest.writeString(this.telephone);
        dest.writeString(this.cityId);
        dest.writeString(this.provinceId);
        dest.writeString(this.invoice);
        dest.writeDouble(this.tradeNumber);
        dest.writeDouble(this.commission);
        dest.writeDouble(this.available);
    }

    public WithdrawGoldExpressOrderEntity() {
    }

    protected WithdrawGoldExpressOrderEntity(Parcel in) {
        this.number = in.readInt();
        this.isOnlineTrade = in.readInt();
        this.phone = in.readString();
        this.tradeOrderTime = in.readString();
        this.receiverName = in.readString();
        this.addrDetail = in.readString();
        this.weight = in.readDouble();
        this.remark = in.readString();
        this.telephone = in.readString();
        this.cityId = in.readString();
        this.provinceId = in.readString();
        this.invoice = in.readString();
        this.tradeNumber = in.readDouble();
        this.commission = in.readDouble();
        this.available = in.readDouble();
    }

    /**
     * The framework uses this to rebuild single instances and arrays when the object is read back
     * from a Parcel.
     */
    public static final Parcelable.Creator<WithdrawGoldExpressOrderEntity> CREATOR = new Parcelable.Creator<WithdrawGoldExpressOrderEntity>() {
        @Override
        public WithdrawGoldExpressOrderEntity createFromParcel(Parcel source) {
            return new WithdrawGoldExpressOrderEntity(source);
        }

        @Override
        public WithdrawGoldExpressOrderEntity[] newArray(int size) {
            return new WithdrawGoldExpressOrderEntity[size];
        }
    };
}
