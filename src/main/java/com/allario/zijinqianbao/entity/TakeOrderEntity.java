/*
 * Holds one order record, with prices as doubles and the paid amount and payment time as strings,
 * and parcels it between components. writeToParcel and the Parcel constructor share one order of
 * eighteen slots, so changing one without the other shifts every later read.
 * bullionorderTradingState is the only boxed Integer, so it alone goes through writeValue and
 * readValue, which lets a null survive the trip.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TakeOrderEntity implements Parcelable {

    public int bullionordeExpiryOperation;
    public String bullionorderId;
    public String bullionorderMobile;
    public long bullionorderNo;
    public int bullionorderNum;
    public double bullionorderOrderGoldprice;
    public int bullionorderRate;
    public int bullionorderState;
    public String bullionorderRealPayment;  //实际付款
    public String bullionorderName;
    public int bullionorderType;
    public double bullionorderNowGoldprice;  //现在金价
    public double bullionorderOrderPayment;
    public long userId;
    /**
     * Boxed so that it can be null, unlike the int state fields beside it.
     */
    public Integer bullionorderTradingState;
    public String bullionordePaymentTime; //支付时间
    public int bullionorderWeight;
    public int bullionorderDeadline;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bullionordeExpiryOperation);
        dest.writeString(this.bullionorderId);
        dest.writeString(this.bullionorderMobile);
        // bullionorderNo and userId are longs, and the readLong calls for them must stay at the
        // same positions.
        dest.writeLong(this.bullionorderNo);
        dest.writeInt(this.bullionorderNum);
        dest.writeDouble(this.bullionorderOrderGoldprice);
        dest.writeInt(this.bullionorderRate);
        dest.writeInt(this.bullionorderState);
        dest.writeString(this.bullionorderRealPayment);
        dest.writeString(this.bullionorderName);
        dest.writeInt(this.bullionorderType);
        dest.writeDouble(this.bullionorderNowGoldprice);
        dest.writeDouble(this.bullionorderOrderPayment);
        dest.writeLong(this.userId);
        // writeValue tags the value with its type, so a null state is written as null and an
        // Integer as its number; writeInt would throw on null while unboxing.
        dest.writeValue(this.bullionorderTradingState);
        dest.writeString(this.bullionordePaymentTime);
        dest.writeInt(this.bullionorderWeight);
        dest.writeInt(this.bullionorderDeadline);
    }

    public TakeOrderEntity() {
    }

    protected TakeOrderEntity(Parcel in) {
        this.bullionordeExpiryOperation = in.readInt();
        this.bullionorderId = in.readString();
        this.bullionorderMobile = in.readString();
        this.bullionorderNo = in.readLong();
        this.bullionorderNum = in.readInt();
        this.bullionorderOrderGoldprice = in.readDouble();
        this.bullionorderRate = in.readInt();
        this.bullionorderState = in.readInt();
        this.bullionorderRealPayment = in.readString();
        this.bullionorderName = in.readString();
        this.bullionorderType = in.readInt();
        this.bullionorderNowGoldprice = in.readDouble();
        this.bullionorderOrderPayment = in.readDouble();
        this.userId = in.readLong();
        // readValue needs a class loader, so the Integer class loader is passed and the result is
        // cast back; it yields null when null was written.
        this.bullionorderTradingState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bullionordePaymentTime = in.readString();
        this.bullionorderWeight = in.readInt();
        this.bullionorderDeadline = in.readInt();
    }

    public static final Parcelable.Creator<TakeOrderEntity> CREATOR = new Parcelable.Creator<TakeOrderEntity>() {
        @Override
        public TakeOrderEntity createFromParcel(Parcel source) {
            return new TakeOrderEntity(source);
        }

        @Override
        public TakeOrderEntity[] newArray(int size) {
            return new TakeOrderEntity[size];
        }
    };
}
