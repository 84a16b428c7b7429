/*
 * Parcelable entry describing one way to earn gold beans: a title and content, an image address, a
 * status, an article id, SEO text, a sort sequence and a type code. writeToParcel and the Parcel
 * constructor process the nine fields in the same order. CREATOR lets Android rebuild entries
 * passed between components.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *获取金豆记录
 */

public class GoldBeanAcquisitionEntity implements Parcelable{
    public String content;  //": "晒一张身份证得20个金豆",
    public String imgUrl;   //": "",
    public String title;    //": "做身份验证",
    public int status;      //": 1,
    public String articlesId;//": "40288abb4fd6af1d014fd7175db30450",
    public String seoDesc;  //": "",
    /**
     * Sort sequence as a plain int; it reads 0 when unset.
     */
    public int seq;         //": 0,
    /**
     * The type code is a String, so it must be compared with "4" rather than the int 4.
     */
    public String type;     //": "4",
    public String seoKey;   //": "" }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor; status and seq are the only ints among
     * the Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeString(this.articlesId);
        dest.writeString(this.seoDesc);
        dest.writeInt(this.seq);
        dest.writeString(this.type);
        dest.writeString(this.seoKey);
    }

    public GoldBeanAcquisitionEntity() {
    }

    /**
     * Reads fields back in write order; a mismatch would swap strings silently, without any error.
     */
    protected GoldBeanAcquisitionEntity(Parcel in) {
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.status = in.readInt();
        this.articlesId = in.readString();
        this.seoDesc = in.readString();
        this.seq = in.readInt();
        this.type = in.readString();
        this.seoKey = in.readString();
    }

    /**
     * Static creator that Android looks up by name to unparcel entries and arrays of them.
     */
    public static final Creator<GoldBeanAcquisitionEntity> CREATOR = new Creator<GoldBeanAcquisitionEntity>() {
        @Override
        public GoldBeanAcquisitionEntity createFromParcel(Parcel source) {
            return new GoldBeanAcquisitionEntity(source);
        }

        @Override
        public GoldBeanAcquisitionEntity[] newArray(int size) {
            return new GoldBeanAcquisitionEntity[size];
        }
    };
}
