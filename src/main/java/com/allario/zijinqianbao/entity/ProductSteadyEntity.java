/*
 * Carries one purchased steady-earning product between Android components by implementing
 * Parcelable over public fields. writeToParcel and the Parcel constructor move the thirteen fields
 * in the same fixed order. CREATOR is the static hook Android uses to rebuild instances and arrays
 * from a Parcel.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买的稳赚宝产品
 */

public class ProductSteadyEntity implements Parcelable {
    public String productInformationId; // 稳赚宝id
    public double rate;                 // 稳赚宝利率
    public String productInformationName;// 稳赚宝名称
    public double completedProgress;    // 稳赚宝完成进度
    public int state;                   // 稳赚宝状态
    public double grammage;             // 稳赚宝发行克重
    public double hasraisedGrammage;    // 稳赚宝已筹集克重
    public double castGrammage;         // 稳赚宝最低认购克重
    public double restrictionGrammage;  // 稳赚宝限制购买克重
    public int deadline;                // 稳赚宝期限
    public String releaseTime;          // 发布时间
    public long earningsStarting;       // 今日收益开始
    public String productIntroduction;  // 稳赚宝介绍

    /**
     * The no-argument constructor leaves strings null and numbers 0, for callers to fill in
     * directly through the public fields.
     */
    public ProductSteadyEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. Adding, removing or reordering a field here without the
     * same change in the Parcel constructor shifts every later read and corrupts the rebuilt
     * object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productInformationId);
        dest.writeDouble(this.rate);
        dest.writeString(this.productInformationName);
        dest.writeDouble(this.completedProgress);
        dest.writeInt(this.state);
        dest.writeDouble(this.grammage);
        dest.writeDouble(this.hasraisedGrammage);
        dest.writeDouble(this.castGrammage);
        dest.writeDouble(this.restrictionGrammage);
        dest.writeInt(this.deadline);
        dest.writeString(this.releaseTime);
        dest.writeLong(this.earningsStarting);
        dest.writeString(this.productIntroduction);
    }

    /**
     * Reads in exactly the order that writeToParcel writes; strings written as null come back as
     * null.
     */
    protected ProductSteadyEntity(Parcel in) {
        this.productInformationId = in.readString();
        this.rate = in.readDouble();
        this.productInformationName = in.readString();
        this.completedProgress = in.readDouble();
        this.state = in.readInt();
        this.grammage = in.readDouble();
        this.hasraisedGrammage = in.readDouble();
        this.castGrammage = in.readDouble();
        this.restrictionGrammage = in.readDouble();
        this.deadline = in.readInt();
        this.releaseTime = in.readString();
        this.earningsStarting = in.readLong();
        this.productIntroduction = in.readString();
    }

    /**
     * Android requires this field under the name CREATOR; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ProductSteadyEntity> CREATOR = new Creator<ProductSteadyEntity>() {
        @Override
        public ProductSteadyEntity createFromParcel(Parcel source) {
            return new ProductSteadyEntity(source);
        }

        @Override
        public ProductSteadyEntity[] newArray(int size) {
            return new ProductSteadyEntity[size];
        }
    };
}
