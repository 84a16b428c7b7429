/*
 * Carries one content record in public fields and makes it a Parcelable. writeToParcel writes
 * eight strings and two longs in a fixed order, and the Parcel constructor, called from CREATOR,
 * reads them back in exactly that order. Null strings come back as null.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsEntity implements Parcelable {

    public String contentAuthor;
    public String contentCode;
    public String contentUrl;
    public String siteMenuId;
    public long contentUpdateDate;
    public long contentCreateDate;
    public String contentTitle;
    public String contentSummary;
    public String contentText;
    public String contentFileids;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentAuthor);
        dest.writeString(this.contentCode);
        dest.writeString(this.contentUrl);
        dest.writeString(this.siteMenuId);
        dest.writeLong(this.contentUpdateDate);
        dest.writeLong(this.contentCreateDate);
        dest.writeString(this.contentTitle);
        dest.writeString(this.contentSummary);
        dest.writeString(this.contentText);
        dest.writeString(this.contentFileids);
    }

    public NewsEntity() {
    }

    protected NewsEntity(Parcel in) {
        this.contentAuthor = in.readString();
        this.contentCode = in.readString();
        this.contentUrl = in.readString();
        this.siteMenuId = in.readString();
        this.contentUpdateDate = in.readLong();
        this.contentCreateDate = in.readLong();
        this.contentTitle = in.readString();
        this.contentSummary = in.readString();
        this.contentText = in.readString();
        this.contentFileids = in.readString();
    }

    /**
     * Android looks up this static field by name; newArray returns an array of nulls for the
     * framework to fill.
     */
    public static final Creator<NewsEntity> CREATOR = new Creator<NewsEntity>() {
        public NewsEntity createFromParcel(Parcel source) {
            return new NewsEntity(source);
        }

        public NewsEntity[] newArray(int size) {
            return new NewsEntity[size];
        }
    };
}
