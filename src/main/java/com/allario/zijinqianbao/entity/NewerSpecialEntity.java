/*
 * Carries one product record in public fields and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The fields are public and have no
 * accessors, so any code can change them; a parcel keeps only the values present when it was
 * written.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewerSpecialEntity implements Parcelable {

    public String noviceExclusiveGoldName;
    public String producttypeid;
    public long createtime;
    public double rate;
    public String noviceExclusiveGoldId;
    public double restrictiongrammage;
    public String releasepeopleid;
    public String productintroduction;
    public double castgrammage;
    public int state;
    public String releasePeopleName;
    public int deadline;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noviceExclusiveGoldName);
        dest.writeString(this.producttypeid);
        dest.writeLong(this.createtime);
        dest.writeDouble(this.rate);
        dest.writeString(this.noviceExclusiveGoldId);
        dest.writeDouble(this.restrictiongrammage);
        dest.writeString(this.releasepeopleid);
        dest.writeString(this.productintroduction);
        dest.writeDouble(this.castgrammage);
        dest.writeInt(this.state);
        dest.writeInt(this.deadline);
        dest.writeString(this.releasePeopleName);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public NewerSpecialEntity() {
    }

    protected NewerSpecialEntity(Parcel in) {
        this.noviceExclusiveGoldName = in.readString();
        this.producttypeid = in.readString();
        this.createtime = in.readLong();
        this.rate = in.readDouble();
        this.noviceExclusiveGoldId = in.readString();
        this.restrictiongrammage = in.readDouble();
        this.releasepeopleid = in.readString();
        this.productintroduction = in.readString();
        this.castgrammage = in.readDouble();
        this.state = in.readInt();
        this.deadline = in.readInt();
        this.releasePeopleName = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; newArray only allocates an array
     * of nulls for the framework to fill.
     */
    public static final Creator<NewerSpecialEntity> CREATOR = new Creator<NewerSpecialEntity>() {
        public NewerSpecialEntity createFromParcel(Parcel source) {
            return new NewerSpecialEntity(source);
        }

        public NewerSpecialEntity[] newArray(int size) {
            return new NewerSpecialEntity[size];
        }
    };
}
