/*
 * Holds one protocol or announcement article and lets it travel between Android components as a
 * Parcelable. The article has text, an image link, a title, a status, an ordering value and SEO
 * text. writeToParcel emits the nine fields in a fixed sequence. CREATOR passes the Parcel to the
 * protected constructor, which reads the fields back in that same sequence.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 协议公告Entity
 */

public class UserProtocolEntity implements Parcelable{

    public String content;
    public String imgUrl;
    public String title;

    public int status;
    public String articlesId;
    public String seoDesc;

    public int seq;
    public String type;
    public String seoKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved here, with status after title and seq after seoDesc.
        // The reader must follow exactly the same pattern, because reading an int where a string
        // was written corrupts every later field.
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

    public UserProtocolEntity() {
    }

    protected UserProtocolEntity(Parcel in) {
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

    public static final Parcelable.Creator<UserProtocolEntity> CREATOR = new Parcelable.Creator<UserProtocolEntity>() {
        @Override
        public UserProtocolEntity createFromParcel(Parcel source) {
            return new UserProtocolEntity(source);
        }

        @Override
        public UserProtocolEntity[] newArray(int size) {
            return new UserProtocolEntity[size];
        }
    };
}
