/*
 * Carries one user message between Android components as a Parcelable. writeToParcel flattens the
 * four public fields, and CREATOR rebuilds an instance through the protected Parcel constructor.
 * The fields are public and mutable, and nothing checks their values.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户消息Entity
 */

public class UserMsgEntity implements Parcelable{
    public String msgRemindId;
    public long sendTime;
    public String content;
    public int stateId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. A Parcel
        // stores no field names, so swapping two writes would put values into the wrong fields.
        dest.writeString(this.msgRemindId);
        dest.writeLong(this.sendTime);
        dest.writeString(this.content);
        dest.writeInt(this.stateId);
    }

    public UserMsgEntity() {
    }

    protected UserMsgEntity(Parcel in) {
        this.msgRemindId = in.readString();
        this.sendTime = in.readLong();
        this.content = in.readString();
        this.stateId = in.readInt();
    }

    public static final Parcelable.Creator<UserMsgEntity> CREATOR = new Parcelable.Creator<UserMsgEntity>() {
        @Override
        public UserMsgEntity createFromParcel(Parcel source) {
            return new UserMsgEntity(source);
        }

        @Override
        public UserMsgEntity[] newArray(int size) {
            return new UserMsgEntity[size];
        }
    };
}
