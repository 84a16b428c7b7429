/*
 * Parcelable record for one tracking step of a shipment: time, formatted time, location, detail
 * text and two nullable Integer codes. The Integer fields go through writeValue/readValue so null
 * is kept. The Strings use writeString/readString in the same order on both sides.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressEntity implements Parcelable{
    public Integer id;//1这里的状态码为内部使用，对外不需要开放。
    public String time;//2物流信息对应的时间。
    public String ftime;//3格式化后的时间。
    public String location;//':'河北,石家庄,长安区',//4物流信息对应的处理城市地点（仅对部分快递公司开放此信息的返回）。
    public String context;//5物流信息明细
    /**
     * Nullable Integer; it is parcelled with writeValue, so an absent result id survives the round
     * trip.
     */
    public Integer resultId;//6查询结果的id字段，该字段是为程序的健壮性考虑。当且仅当后面的status返回为1的时候，该字段返回结果为1

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (id, four strings, resultId) must match the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.time);
        dest.writeString(this.ftime);
        dest.writeString(this.location);
        dest.writeString(this.context);
        dest.writeValue(this.resultId);
    }

    public ExpressEntity() {
    }

    protected ExpressEntity(Parcel in) {
        // Casts readValue's Object back to Integer; null written for id returns as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.time = in.readString();
        this.ftime = in.readString();
        this.location = in.readString();
        this.context = in.readString();
        this.resultId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ExpressEntity> CREATOR = new Creator<ExpressEntity>() {
        @Override
        public ExpressEntity createFromParcel(Parcel source) {
            return new ExpressEntity(source);
        }

        @Override
        public ExpressEntity[] newArray(int size) {
            return new ExpressEntity[size];
        }
    };
}
