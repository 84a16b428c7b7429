/*
 * Holds one shipping address as public fields and implements Parcelable so the record can be
 * passed between components. toString writes out every field. Province and city each keep an int
 * id next to a string name, and nothing here keeps the id and name of a pair in step.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *"consignee": "收货人",
 "phone": "收货人电话",
 "mobile": "收货人手机",
 "detailaddr": "收货人地址",
 "provincename": "省市名",
 "cityname": "城市市名",
 "isdefault": "是否默认地址0-否1-是",
 "addrid": "地址Id",
 "postcode": "邮编",
 "province": "省市id",
 "city": "城市市id",
 **/

public class AddressEntity implements Parcelable {

    public String consignee;
    public String phone;
    public String mobile;
    public String detailaddr;
    public String provincename;
    public String cityname;
    /**
     * A primitive flag, so an address built with the no-arg constructor starts as not default (0).
     */
    public int isdefault;
    public String addrid;
    public String postcode;
    public int province;
    public int city;

    public AddressEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeString(this.mobile);
        dest.writeString(this.detailaddr);
        dest.writeString(this.provincename);
        dest.writeString(this.cityname);
        dest.writeInt(this.isdefault);
        dest.writeString(this.addrid);
        dest.writeString(this.postcode);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
    }

    /**
     * The eight string fields come back as null if they were null when written.
     */
    protected AddressEntity(Parcel in) {
        this.consignee = in.readString();
        this.phone = in.readString();
        this.mobile = in.readString();
        this.detailaddr = in.readString();
        this.provincename = in.readString();
        this.cityname = in.readString();
        this.isdefault = in.readInt();
        this.addrid = in.readString();
        this.postcode = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
    }

    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel source) {
            return new AddressEntity(source);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    @Override
    public String toString() {
        return "AddressEntity{" +
                "consignee='" + consignee + '\'' +
                ", phone='" + phone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", detailaddr='" + detailaddr + '\'' +
                ", provincename='" + provincename + '\'' +
                ", cityname='" + cityname + '\'' +
                ", isdefault=" + isdefault +
                ", addrid='" + addrid + '\'' +
                ", postcode='" + postcode + '\'' +
                ", province=" + province +
                ", city=" + city +
                '}';
    }
}
