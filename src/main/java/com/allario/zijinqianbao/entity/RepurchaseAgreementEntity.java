/*
 * Carries one agreement record across Android component boundaries as a Parcelable. writeToParcel
 * flattens the public fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Because the fields are public, callers set
 * them directly before writing.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RepurchaseAgreementEntity implements Parcelable {

    public String content;
    public String imgUrl;
    public String title;
    public int status;
    public String articlesId;
    public String seoDesc;
    public int seq;
    public String type;
    public String seoKey;

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout and must match the read order in the Parcel
     * constructor exactly. If the two drift apart, later reads pick up the wrong values.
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

    public RepurchaseAgreementEntity() {
    }

    protected RepurchaseAgreementEntity(Parcel in) {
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
     * Android looks up this static field to rebuild instances from a Parcel. newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<RepurchaseAgreementEntity> CREATOR = new Parcelable.Creator<RepurchaseAgreementEntity>() {
        @Override
        public RepurchaseAgreementEntity createFromParcel(Parcel source) {
            return new RepurchaseAgreementEntity(source);
        }

        @Override
        public RepurchaseAgreementEntity[] newArray(int size) {
            return new RepurchaseAgreementEntity[size];
        }
    };
}
