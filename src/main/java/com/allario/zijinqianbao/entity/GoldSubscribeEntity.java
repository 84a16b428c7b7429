/*
 * Bundles four lists of entity objects so they can cross Android component or process boundaries
 * as one Parcelable. writeToParcel flattens the lists in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, rebuilds them in that same order, so the two methods must
 * always change together.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoldSubscribeEntity implements Parcelable {

    /**
     * Public, and left unset by the no-argument constructor, so each list is null until a caller
     * assigns it; writeTypedList records a null list as null and createTypedArrayList gives null
     * back.
     */
    public List<GoldBeanAcquisitionEntity> goldBeanAcquisition;
    public List<TbBullionEntity> tbBullion;
    public List<UserProtocolEntity> userProtocol;
    public List<RepurchaseAgreementEntity> repurchaseAgreement;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.goldBeanAcquisition);
        dest.writeTypedList(this.tbBullion);
        dest.writeTypedList(this.userProtocol);
        dest.writeTypedList(this.repurchaseAgreement);
    }

    public GoldSubscribeEntity() {
    }

    protected GoldSubscribeEntity(Parcel in) {
        this.goldBeanAcquisition = in.createTypedArrayList(GoldBeanAcquisitionEntity.CREATOR);
        this.tbBullion = in.createTypedArrayList(TbBullionEntity.CREATOR);
        this.userProtocol = in.createTypedArrayList(UserProtocolEntity.CREATOR);
        this.repurchaseAgreement = in.createTypedArrayList(RepurchaseAgreementEntity.CREATOR);
    }

    public static final Parcelable.Creator<GoldSubscribeEntity> CREATOR = new Parcelable.Creator<GoldSubscribeEntity>() {
        @Override
        public GoldSubscribeEntity createFromParcel(Parcel source) {
            return new GoldSubscribeEntity(source);
        }

        @Override
        public GoldSubscribeEntity[] newArray(int size) {
            return new GoldSubscribeEntity[size];
        }
    };
}
