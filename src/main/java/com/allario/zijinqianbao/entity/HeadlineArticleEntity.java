package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadlineArticleEntity implements Parcelable {

    /**
     * Only seq is primitive and defaults to 0; the string fields stay null until set.
     */
    public String status;
    public String author;
    public int seq;
    public String content;
    public String imgUrl;
    public String articlesId;
    public String seoDesc;
    public String type;
    public String title;
    public String seoKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a different order from their declarations. The Parcel constructor
        // must read them in this same write order; moving one line on either side shifts every
        // later field.
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeString(this.status);
        dest.writeString(this.articlesId);
        dest.writeString(this.seoDesc);
        dest.writeInt(this.seq);
        dest.writeString(this.type);
        dest.writeString(this.seoKey);
        dest.writeString(this.author);
    }

    public HeadlineArticleEntity() {
    }

    protected HeadlineArticleEntity(Parcel in) {
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.status = in.readString();
        this.articlesId = in.readString();
        this.seoDesc = in.readString();
        this.seq = in.readInt();
        this.type = in.readString();
        this.seoKey = in.readString();
        this.author = in.readString();


    }

    public static final Parcelable.Creator<HeadlineArticleEntity> CREATOR = new Parcelable.Creator<HeadlineArticleEntity>() {
        @Override
        public HeadlineArticleEntity createFromParcel(Parcel source) {
            return new HeadlineArticleEntity(source);
        }

        @Override
        public HeadlineArticleEntity[] newArray(int size) {
            return new HeadlineArticleEntity[size];
        }
    };
}
