/*
 * Holds one purchase option of a bullion type, namely its interest rate, deadline, settlement
 * method and state. It is parcelled as an element of the tbBullionDetails list in TbBullionEntity.
 * The write and read methods share one seven-field order.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TbBullionDetailsEntity implements Parcelable {

    public String bulliondetailsId;
    public int state;
    public String bullionId;
    public int type;
    public double interestRate;
    public int deadline;
    public int settlementMethod;

    public TbBullionDetailsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bulliondetailsId);
        dest.writeInt(this.state);
        dest.writeString(this.bullionId);
        dest.writeInt(this.type);
        // interestRate is the only double, so the reader's readDouble must sit at the same fifth
        // slot.
        dest.writeDouble(this.interestRate);
        dest.writeInt(this.deadline);
        dest.writeInt(this.settlementMethod);
    }

    /**
     * createTypedArrayList calls this through CREATOR when the enclosing TbBullionEntity is
     * unparcelled.
     */
    protected TbBullionDetailsEntity(Parcel in) {
        this.bulliondetailsId = in.readString();
        this.state = in.readInt();
        this.bullionId = in.readString();
        this.type = in.readInt();
        this.interestRate = in.readDouble();
        this.deadline = in.readInt();
        this.settlementMethod = in.readInt();
    }

    public static final Creator<TbBullionDetailsEntity> CREATOR = new Creator<TbBullionDetailsEntity>() {
        @Override
        public TbBullionDetailsEntity createFromParcel(Parcel source) {
            return new TbBullionDetailsEntity(source);
        }

        @Override
        public TbBullionDetailsEntity[] newArray(int size) {
            return new TbBullionDetailsEntity[size];
        }
    };
}
