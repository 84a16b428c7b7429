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
        // These three fields are boxed and may be null, so they are written as values that
        // keep null.
        dest.writeValue(this.proFinanceRate);
        dest.writeValue(this.proFinanceDeadline);
        dest.writeValue(this.proFinanceType);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected RegularProductEntity(Parcel in) {
        this.proFinanceId = in.readString();
        this.proFinanceName = in.readString();
        // The values are read back as boxed values, so a field that was null stays null in the
        // unparceled copy.
        this.proFinanceRate = (Double) in.readValue(Double.class.getClassLoader());
        this.proFinanceDeadline = (Integer) in.readValue(Integer.class.getClassLoader());
        this.proFinanceType = (Integer) in.readValue(Integer.class.getClassLoader());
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
