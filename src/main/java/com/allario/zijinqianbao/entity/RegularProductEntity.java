package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买的定期宝产品
 */

public class RegularProductEntity implements Parcelable {

    public String proFinanceId;     // 定期宝产品id
    public String proFinanceName;   // 定期宝名称
    public Double proFinanceRate;   // 定期宝利率
    public Integer proFinanceDeadline;// 定期宝期限
    public Integer proFinanceType;  // 定期宝产品类型 1一次还本、2一次还本付息、3每月付息到期还本 4体验金产品

    public RegularProductEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.proFinanceId);
        dest.writeString(this.proFinanceName);
        // These three fields are boxed and get unboxed here, so each must be non-null before
        // parceling or writeToParcel throws NullPointerException.
        dest.writeDouble(this.proFinanceRate);
        dest.writeInt(this.proFinanceDeadline);
        dest.writeInt(this.proFinanceType);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected RegularProductEntity(Parcel in) {
        this.proFinanceId = in.readString();
        this.proFinanceName = in.readString();
        // The values are read back as primitives and then boxed, so an unparceled copy never has
        // null in these fields.
        this.proFinanceRate = in.readDouble();
        this.proFinanceDeadline = in.readInt();
        this.proFinanceType = in.readInt();
    }

    public static final Creator<RegularProductEntity> CREATOR = new Creator<RegularProductEntity>() {
        @Override
        public RegularProductEntity createFromParcel(Parcel source) {
            return new RegularProductEntity(source);
        }

        @Override
        public RegularProductEntity[] newArray(int size) {
            return new RegularProductEntity[size];
        }
    };
}
