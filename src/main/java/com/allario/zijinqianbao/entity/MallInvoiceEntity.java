/*
 * Holds one saved invoice option (an id, a default marker, a context string and a tax number) and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four fields in the same order: id, isDefault, context, taxNum.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MallInvoiceEntity implements Parcelable {

    private String id;
    /**
     * An int rather than a boolean; it is written and read as a full int in the parcel.
     */
    private int isDefault;
    private String context;
    private String taxNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing the order or count of writes here requires the same change in the Parcel
     * constructor, or fields will be read into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.isDefault);
        dest.writeString(this.context);
        dest.writeString(this.taxNum);
    }

    public MallInvoiceEntity() {
    }

    protected MallInvoiceEntity(Parcel in) {
        this.id = in.readString();
        this.isDefault = in.readInt();
        this.context = in.readString();
        this.taxNum = in.readString();
    }

    public static final Creator<MallInvoiceEntity> CREATOR = new Creator<MallInvoiceEntity>() {
        @Override
        public MallInvoiceEntity createFromParcel(Parcel source) {
            return new MallInvoiceEntity(source);
        }

        @Override
        public MallInvoiceEntity[] newArray(int size) {
            return new MallInvoiceEntity[size];
        }
    };

    @Override
    public String toString() {
        // Includes all four fields, unlike the partial toString of JewelryListEntity.
        return "MallInvoiceEntity{" +
                "id='" + id + '\'' +
                ", isDefault=" + isDefault +
                ", context='" + context + '\'' +
                ", taxNum='" + taxNum + '\'' +
                '}';
    }
}
