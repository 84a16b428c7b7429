/*
 * Delivery address with public fields and Parcelable support. It holds the consignee, phone
 * numbers, postcode and detailed address, plus province and city both as numeric codes and as
 * display names. writeToParcel and the Parcel constructor handle the thirteen fields in one
 * identical order. CREATOR lets Android rebuild addresses after they pass through an Intent or
 * Bundle.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryAddressEntity implements Parcelable{
    public long createtime;     //":1478775163000,
    public String phone;        //"":"",
    public String provincename; //"":"广东省",
    /**
     * The default-address marker is an int, not a boolean.
     */
    public int isdefault;       //":1,
    public String consignee;
    /**
     * The numeric province code and provincename are independent fields, so nothing here keeps
     * them consistent.
     */
    public int province;        //":440000,
    public String userid;       //":"7",
    public String cityname;     //":"广州市",
    public String addrid;       //":"8a82abeb5827d646015827ea1c9f0009",
    public String postcode;     //":"",
    public String detailaddr;
    public String mobile;
    public int city;            //":440100}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here pairs with a read at the same position in the Parcel constructor;
     * reordering one side corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createtime);
        dest.writeString(this.phone);
        dest.writeString(this.provincename);
        dest.writeInt(this.isdefault);
        dest.writeString(this.consignee);
        dest.writeInt(this.province);
        dest.writeString(this.userid);
        dest.writeString(this.cityname);
        dest.writeString(this.addrid);
        dest.writeString(this.postcode);
        dest.writeString(this.detailaddr);
        dest.writeString(this.mobile);
        dest.writeInt(this.city);
    }

    public DeliveryAddressEntity() {
    }

    /**
     * Reads in writeToParcel order: long, then strings and ints interleaved, ending with the city
     * code.
     */
    protected DeliveryAddressEntity(Parcel in) {
        this.createtime = in.readLong();
        this.phone = in.readString();
        this.provincename = in.readString();
        this.isdefault = in.readInt();
        this.consignee = in.readString();
        this.province = in.readInt();
        this.userid = in.readString();
        this.cityname = in.readString();
        this.addrid = in.readString();
        this.postcode = in.readString();
        this.detailaddr = in.readString();
        this.mobile = in.readString();
        this.city = in.readInt();
    }

    /**
     * Android finds this static field by name to recreate addresses from a Parcel.
     */
    public static final Creator<DeliveryAddressEntity> CREATOR = new Creator<DeliveryAddressEntity>() {
        @Override
        public DeliveryAddressEntity createFromParcel(Parcel source) {
            return new DeliveryAddressEntity(source);
        }

        @Override
        public DeliveryAddressEntity[] newArray(int size) {
            return new DeliveryAddressEntity[size];
        }
    };
}
