/*
 * Order-detail record exposed through public fields with no accessors. It is made Parcelable by
 * writing each field in declaration order in writeToParcel and reading them back in that same
 * order in the Parcel constructor that CREATOR calls.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BullionorderDetailsEntity implements Parcelable {

    public int bullionorderExpiryGoldenEggs;
    public String bullionorderRemarks;
    public double bullionorderBuyBackGoldprice;
    public int bullionorderGoldenEggs;
    public int bullionorderBuyBackPayment;
    public int bullionorderNo;
    /**
     * Held as a primitive long, as is bullionorderExpirationDate, so an unset date is 0 rather
     * than null and is written with writeLong.
     */
    public long bullionorderStartDate;
    public int a2;
    public String bullionId;
    public long bullionorderExpirationDate;
    public int bullionorderCoupon;
    public String bullionorderDetailsId;
    public String bullionorderDeliveryStore;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a primitive or a String, so writeInt, writeLong, writeDouble and writeString
     * cover all of them and no type tags are needed. Adding a field means adding one write here
     * and one read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bullionorderExpiryGoldenEggs);
        dest.writeString(this.bullionorderRemarks);
        dest.writeDouble(this.bullionorderBuyBackGoldprice);
        dest.writeInt(this.bullionorderGoldenEggs);
        dest.writeInt(this.bullionorderBuyBackPayment);
        dest.writeInt(this.bullionorderNo);
        dest.writeLong(this.bullionorderStartDate);
        dest.writeInt(this.a2);
        dest.writeString(this.bullionId);
        dest.writeLong(this.bullionorderExpirationDate);
        dest.writeInt(this.bullionorderCoupon);
        dest.writeString(this.bullionorderDetailsId);
        dest.writeString(this.bullionorderDeliveryStore);
    }

    public BullionorderDetailsEntity() {
    }

    /**
     * Mirrors writeToParcel line for line; a field read out of turn takes the bytes of its
     * neighbour instead.
     */
    protected BullionorderDetailsEntity(Parcel in) {
        this.bullionorderExpiryGoldenEggs = in.readInt();
        this.bullionorderRemarks = in.readString();
        this.bullionorderBuyBackGoldprice = in.readDouble();
        this.bullionorderGoldenEggs = in.readInt();
        this.bullionorderBuyBackPayment = in.readInt();
        this.bullionorderNo = in.readInt();
        this.bullionorderStartDate = in.readLong();
        this.a2 = in.readInt();
        this.bullionId = in.readString();
        this.bullionorderExpirationDate = in.readLong();
        this.bullionorderCoupon = in.readInt();
        this.bullionorderDetailsId = in.readString();
        this.bullionorderDeliveryStore = in.readString();
    }

    /**
     * Looked up by the framework under the exact name CREATOR; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<BullionorderDetailsEntity> CREATOR = new Parcelable.Creator<BullionorderDetailsEntity>() {
        @Override
        public BullionorderDetailsEntity createFromParcel(Parcel source) {
            return new BullionorderDetailsEntity(source);
        }

        @Override
        public BullionorderDetailsEntity[] newArray(int size) {
            return new BullionorderDetailsEntity[size];
        }
    };
}
