/*
 * Groups stores under one province and city and parcels the group together with its nested
 * StoreEntity list. The scalar fields go first and the list goes last, and the reading constructor
 * follows that same order.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 按城市分组的店铺列表
 */
public class StoreListEntity implements Parcelable {

    public String storeProvince;
    public String storeCity;
    public int storeProvinceId;
    public int storeCityId;
    public String storeId;
    public List<StoreEntity> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeProvince);
        dest.writeString(this.storeCity);
        dest.writeInt(this.storeProvinceId);
        dest.writeInt(this.storeCityId);
        dest.writeString(this.storeId);
        // writeTypedList writes a length and then each element through its own writeToParcel. A
        // null list is written as a marker, so createTypedArrayList later returns null rather than
        // an empty list.
        dest.writeTypedList(this.list);
    }

    public StoreListEntity() {
    }

    protected StoreListEntity(Parcel in) {
        this.storeProvince = in.readString();
        this.storeCity = in.readString();
        this.storeProvinceId = in.readInt();
        this.storeCityId = in.readInt();
        this.storeId = in.readString();
        // Relies on StoreEntity.CREATOR to rebuild each element of the list.
        this.list = in.createTypedArrayList(StoreEntity.CREATOR);
    }

    public static final Parcelable.Creator<StoreListEntity> CREATOR = new Parcelable.Creator<StoreListEntity>() {
        @Override
        public StoreListEntity createFromParcel(Parcel source) {
            return new StoreListEntity(source);
        }

        @Override
        public StoreListEntity[] newArray(int size) {
            return new StoreListEntity[size];
        }
    };
}
