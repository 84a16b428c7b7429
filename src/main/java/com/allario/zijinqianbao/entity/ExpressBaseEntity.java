/*
 * Carries the result of a parcel-tracking query with its tracking entries, and implements
 * Parcelable so it can be passed between Android components in a Bundle or Intent.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流查询结果: com 快递公司编码, nu 运单号, state 物流状态 (2问题件 3已签收 4在途中...), status "200" 为查询成功, data 物流明细
 */
public class ExpressBaseEntity implements Parcelable {
    public String com;
    public String nu;
    public String state;
    public String status;
    public List<ExpressEntity> data;

    public String getCom() {
        return com;
    }

    public String getNu() {
        return nu;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public List<ExpressEntity> getData() {
        return data;
    }

    public ExpressBaseEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: com, nu, state,
        // status, then the list. Changing one side without the other shifts every later field.
        dest.writeString(this.com);
        dest.writeString(this.nu);
        dest.writeString(this.state);
        dest.writeString(this.status);
        dest.writeTypedList(this.data);
    }

    protected ExpressBaseEntity(Parcel in) {
        this.com = in.readString();
        this.nu = in.readString();
        this.state = in.readString();
        this.status = in.readString();
        // ExpressEntity must provide a CREATOR; a null list written by writeTypedList comes back
        // as null, not as an empty list.
        this.data = in.createTypedArrayList(ExpressEntity.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<ExpressBaseEntity> CREATOR = new Creator<ExpressBaseEntity>() {
        @Override
        public ExpressBaseEntity createFromParcel(Parcel source) {
            return new ExpressBaseEntity(source);
        }

        @Override
        public ExpressBaseEntity[] newArray(int size) {
            return new ExpressBaseEntity[size];
        }
    };
}
