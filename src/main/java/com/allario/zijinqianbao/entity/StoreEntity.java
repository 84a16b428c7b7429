/*
 * Carries one store from a list, with its coordinates kept as strings, and parcels it the same way
 * as the detail type. writeToParcel and the Parcel constructor walk the fields in one shared
 * order, so they must change together. StoreListEntity nests these objects and rebuilds them
 * through CREATOR.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺列表信息
 */
public class StoreEntity implements Parcelable {

    /**
     * Unlike in the detail type, storeId here is a String, so it is parcelled with writeString
     * rather than writeLong.
     */
    public String storeId;
    public String storeProvince;
    public String storeCity;
    public int storeProvinceId;
    public String storeName;
    public int storeCityId;
    public String storeAddress;
    public String storeLinkMobile;
    public String storeLinkPhone;
    public String storeBusinessHours;
    /**
     * Both coordinates are kept as text, so they are parcelled with writeString rather than
     * writeDouble.
     */
    public String dimension;  //纬度
    public String longitude;  //经度
    public String storeCorporateMobile;

    public StoreEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeId);
        dest.writeString(this.storeProvince);
        dest.writeString(this.storeCity);
        dest.writeInt(this.storeProvinceId);
        dest.writeString(this.storeName);
        dest.writeInt(this.storeCityId);
        dest.writeString(this.storeAddress);
        dest.writeString(this.storeLinkMobile);
        dest.writeString(this.storeLinkPhone);
        dest.writeString(this.storeBusinessHours);
        dest.writeString(this.dimension);
        dest.writeString(this.longitude);
        dest.writeString(this.storeCorporateMobile);
    }

    /**
     * Reads in write order; the only two int reads sit at the fourth and sixth slots, matching
     * writeToParcel.
     */
    protected StoreEntity(Parcel in) {
        this.storeId = in.readString();
        this.storeProvince = in.readString();
        this.storeCity = in.readString();
        this.storeProvinceId = in.readInt();
        this.storeName = in.readString();
        this.storeCityId = in.readInt();
        this.storeAddress = in.readString();
        this.storeLinkMobile = in.readString();
        this.storeLinkPhone = in.readString();
        this.storeBusinessHours = in.readString();
        this.dimension = in.readString();
        this.longitude = in.readString();
        this.storeCorporateMobile = in.readString();
    }

    public static final Creator<StoreEntity> CREATOR = new Creator<StoreEntity>() {
        @Override
        public StoreEntity createFromParcel(Parcel source) {
            return new StoreEntity(source);
        }

        @Override
        public StoreEntity[] newArray(int size) {
            return new StoreEntity[size];
        }
    };
}
