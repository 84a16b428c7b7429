/*
 * Holds one store's full detail record as plain public fields and moves it between Android
 * components through a Parcel. writeToParcel writes the fields in one fixed sequence, and the
 * Parcel constructor reads them back in that same sequence. The two lists must stay aligned,
 * because a Parcel carries no field names and one mismatch shifts every later value. Android calls
 * CREATOR to rebuild instances, and the public no-argument constructor leaves every field at its
 * Java default for code that fills the fields directly.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户获取店铺详情
 */
public class StoreDetailEntity implements Parcelable {

    /**
     * storeCorporateMobile : string
     * createTime : 0
     * storeProvinceId : 0
     * storeName : string
     * storeLinkman : string
     * storeBusinessHours : string
     * storeLinkMail : string
     * remark : string
     * storeAddress : string
     * storeLinkMobile : string
     * storeCorporateMail : string
     * storeLinkPhone : string
     * creator : 0
     * storeCorporateCardno : string
     * ext1 : string
     * ext2 : string
     * storeCityId : 0
     * ext3 : string
     * storeProvince : string
     * storeCorporateName : string
     * storeId : 0
     * storeCity : string
     */

    public String storeCorporateMobile;
    /**
     * createTime and storeId are longs written with writeLong, so the reader must call readLong at
     * the same positions; reading either as an int would misalign everything after it.
     */
    public long createTime;
    public int storeProvinceId;
    public String storeName;
    public String storeLinkman;
    public String storeBusinessHours;
    public String storeLinkMail;
    public String remark;
    public String storeAddress;
    public String storeLinkMobile;
    public String storeCorporateMail;
    public String storeLinkPhone;
    public int creator;
    public String storeCorporateCardno;
    public String ext1;
    public String ext2;
    public int storeCityId;
    public String ext3;
    public String storeProvince;
    public String storeCorporateName;
    public long storeId;
    public String storeCity;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here: writeString records the null, and readString gives null
        // back.
        dest.writeString(this.storeCorporateMobile);
        dest.writeLong(this.createTime);
        dest.writeInt(this.storeProvinceId);
        dest.writeString(this.storeName);
        dest.writeString(this.storeLinkman);
        dest.writeString(this.storeBusinessHours);
        dest.writeString(this.storeLinkMail);
        dest.writeString(this.remark);
        dest.writeString(this.storeAddress);
        dest.writeString(this.storeLinkMobile);
        dest.writeString(this.storeCorporateMail);
        dest.writeString(this.storeLinkPhone);
        dest.writeInt(this.creator);
        dest.writeString(this.storeCorporateCardno);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        dest.writeInt(this.storeCityId);
        dest.writeString(this.ext3);
        dest.writeString(this.storeProvince);
        dest.writeString(this.storeCorporateName);
        dest.writeLong(this.storeId);
        dest.writeString(this.storeCity);
    }

    public StoreDetailEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, starting with string, long, int; a new
     * field has to go in at the same position in both methods.
     */
    protected StoreDetailEntity(Parcel in) {
        this.storeCorporateMobile = in.readString();
        this.createTime = in.readLong();
        this.storeProvinceId = in.readInt();
        this.storeName = in.readString();
        this.storeLinkman = in.readString();
        this.storeBusinessHours = in.readString();
        this.storeLinkMail = in.readString();
        this.remark = in.readString();
        this.storeAddress = in.readString();
        this.storeLinkMobile = in.readString();
        this.storeCorporateMail = in.readString();
        this.storeLinkPhone = in.readString();
        this.creator = in.readInt();
        this.storeCorporateCardno = in.readString();
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        this.storeCityId = in.readInt();
        this.ext3 = in.readString();
        this.storeProvince = in.readString();
        this.storeCorporateName = in.readString();
        this.storeId = in.readLong();
        this.storeCity = in.readString();
    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<StoreDetailEntity> CREATOR = new Parcelable.Creator<StoreDetailEntity>() {
        @Override
        public StoreDetailEntity createFromParcel(Parcel source) {
            return new StoreDetailEntity(source);
        }

        @Override
        public StoreDetailEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which is used when a Parcel holds
            // an array of these objects.
            return new StoreDetailEntity[size];
        }
    };
}
