/*
 * Holds one fixed-term product holding as public fields and implements Parcelable so it can travel
 * in Intents and Bundles. writeToParcel and the protected Parcel constructor must stay mirror
 * images of each other. CREATOR is the hook Android uses to call that constructor.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/* 个人中心定期理财数据实体类 */
public class AccountRegularEntity implements Parcelable {

    public String tradeId;
    public String proFinanceName;
    public double proPrice;
    public double proFinanceRate;
    public long startInterestTime;
    public long endInterestTime;
    public long proBuyTime;
    public double proNumber;
    public int isComplete;
    public int isExpire;

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeId);
        dest.writeString(this.proFinanceName);
        dest.writeDouble(this.proPrice);
        dest.writeDouble(this.proFinanceRate);
        dest.writeLong(this.startInterestTime);
        dest.writeLong(this.endInterestTime);
        dest.writeLong(this.proBuyTime);
        dest.writeDouble(this.proNumber);
        dest.writeInt(this.isComplete);
        dest.writeInt(this.isExpire);
    }

    public AccountRegularEntity() {
    }

    /**
     * tradeId and proFinanceName come back as null if they were null when written.
     */
    protected AccountRegularEntity(Parcel in) {
        this.tradeId = in.readString();
        this.proFinanceName = in.readString();
        this.proPrice = in.readDouble();
        this.proFinanceRate = in.readDouble();
        this.startInterestTime = in.readLong();
        this.endInterestTime = in.readLong();
        this.proBuyTime = in.readLong();
        this.proNumber = in.readDouble();
        this.isComplete = in.readInt();
        this.isExpire = in.readInt();
    }

    /**
     * Android's entry point: createFromParcel delegates to the protected constructor, and newArray
     * allocates typed arrays.
     */
    public static final Creator<AccountRegularEntity> CREATOR = new Creator<AccountRegularEntity>() {
        @Override
        public AccountRegularEntity createFromParcel(Parcel source) {
            return new AccountRegularEntity(source);
        }

        @Override
        public AccountRegularEntity[] newArray(int size) {
            return new AccountRegularEntity[size];
        }
    };
}
