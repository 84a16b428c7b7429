/*
 * Coupon record with public fields that implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in one fixed order, and the Parcel constructor reads
 * them back in that same order. The CREATOR field is how Android rebuilds instances from a Parcel.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsEntity implements Parcelable{
    public int delivertype;         // :1,
    public long validtimebegin;     // :1460450304000,
    public String giftName;         //":"1231",
    public long validtimeend;       // 1460536704000,
    public int giftType;            //1,
    public int isvalid;             //1,
    public int giftamount;          // 1231
    public int getchannel;          // :1,
    public String usergiftid;       // :"402881095406e9cb015406ea0b2e0002",
    public String giftid;           //"402881095406e9cb015406ea0aeb0001",
    public String mininvest;        //":"负",
    public String giftvalue;        //":"负",
    public int isused;              //":1}
    public String giftDesc;         //":"负",

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reads in the Parcel constructor field for field; inserting a
     * field in only one of them shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.delivertype);
        dest.writeLong(this.validtimebegin);
        dest.writeString(this.giftName);
        dest.writeLong(this.validtimeend);
        dest.writeInt(this.giftType);
        dest.writeInt(this.isvalid);
        dest.writeInt(this.giftamount);
        dest.writeInt(this.getchannel);
        dest.writeString(this.usergiftid);
        dest.writeString(this.giftid);
        dest.writeString(this.mininvest);
        dest.writeString(this.giftvalue);
        // isused and giftDesc are written last, after giftvalue, and must be read back last too.
        dest.writeInt(isused);
        dest.writeString(giftDesc);
    }

    public CouponsEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; each int, long and String
     * read must line up with its matching write.
     */
    protected CouponsEntity(Parcel in) {
        this.delivertype = in.readInt();
        this.validtimebegin = in.readLong();
        this.giftName = in.readString();
        this.validtimeend = in.readLong();
        this.giftType = in.readInt();
        this.isvalid = in.readInt();
        this.giftamount = in.readInt();
        this.getchannel = in.readInt();
        this.usergiftid = in.readString();
        this.giftid = in.readString();
        this.mininvest = in.readString();
        this.giftvalue = in.readString();
        this.isused = in.readInt();
        this.giftDesc = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the object; newArray supplies typed
     * arrays for bulk unparceling.
     */
    public static final Creator<CouponsEntity> CREATOR = new Creator<CouponsEntity>() {
        @Override
        public CouponsEntity createFromParcel(Parcel source) {
            return new CouponsEntity(source);
        }

        @Override
        public CouponsEntity[] newArray(int size) {
            return new CouponsEntity[size];
        }
    };
}
