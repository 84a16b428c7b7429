/*
 * Order record that Android can pass between components as a Parcelable. writeToParcel flattens
 * every field into a Parcel, and the protected Parcel constructor, invoked through CREATOR,
 * rebuilds it by reading the same values back in the same sequence. That sequence is not the
 * declaration order: bullionordePaymentTime travels after bullionorderTradingState. A change to
 * one side must therefore be mirrored exactly on the other, or every later field is read from the
 * wrong position. The nullable Long and Double fields go through writeValue/readValue so that null
 * survives the round trip; the rest are primitives or Strings.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BullionOrderEntity implements Parcelable {
    /**
     * bullionordeExpiryOperation : 1
     * bullionorderId : 11b31cc3ccf14cd494c75e0846c71681
     * bullionorderNo : 10200715
     * bullionorderNum : 1
     * bullionorderOrderGoldprice : 323
     * bullionorderRate : 0
     * bullionorderState : 2
     * bullionordePaymentTime : null
     * bullionorderRealPayment : null
     * bullionorderName : 立即购买
     * bullionorderType : 1
     * bullionorderNowGoldprice : 323
     * bullionorderOrderPayment : 323
     * bullionorderTradingState : 1
     * bullionorderWeight : 1
     * bullionorderDeadline : 24
     */

    private int bullionordeExpiryOperation;
    private String bullionorderId;
    private String bullionorderMobile;
    /**
     * This is a long, unlike the int bullionorderNo in BullionorderDetailsEntity, so copying
     * between the two needs an explicit cast that narrows values beyond int range.
     */
    private long bullionorderNo;
    private int bullionorderNum;
    private double bullionorderOrderGoldprice;
    private double bullionorderRate;
    private int bullionorderState;
    /**
     * Boxed so that the absence of a payment time can be held as null; this field and
     * bullionorderRealPayment are the only nullable numbers here and need null checks before
     * unboxing.
     */
    private Long bullionordePaymentTime;
    private Double bullionorderRealPayment;
    private String bullionorderName;
    private int bullionorderType;
    private double bullionorderNowGoldprice;
    private double bullionorderOrderPayment;
    private int bullionorderTradingState;
    private double bullionorderWeight;
    private int bullionorderDeadline;

    public int getBullionordeExpiryOperation() {
        return bullionordeExpiryOperation;
    }

    public void setBullionordeExpiryOperation(int bullionordeExpiryOperation) {
        this.bullionordeExpiryOperation = bullionordeExpiryOperation;
    }

    public String getBullionorderId() {
        return bullionorderId;
    }

    public void setBullionorderId(String bullionorderId) {
        this.bullionorderId = bullionorderId;
    }

    public String getBullionorderMobile() {
        return bullionorderMobile;
    }

    public void setBullionorderMobile(String bullionorderMobile) {
        this.bullionorderMobile = bullionorderMobile;
    }

    public long getBullionorderNo() {
        return bullionorderNo;
    }

    public void setBullionorderNo(long bullionorderNo) {
        this.bullionorderNo = bullionorderNo;
    }

    public int getBullionorderNum() {
        return bullionorderNum;
    }

    public void setBullionorderNum(int bullionorderNum) {
        this.bullionorderNum = bullionorderNum;
    }

    public double getBullionorderOrderGoldprice() {
        return bullionorderOrderGoldprice;
    }

    public void setBullionorderOrderGoldprice(double bullionorderOrderGoldprice) {
        this.bullionorderOrderGoldprice = bullionorderOrderGoldprice;
    }

    public double getBullionorderRate() {
        return bullionorderRate;
    }

    public void setBullionorderRate(double bullionorderRate) {
        this.bullionorderRate = bullionorderRate;
    }

    public int getBullionorderState() {
        return bullionorderState;
    }

    public void setBullionorderState(int bullionorderState) {
        this.bullionorderState = bullionorderState;
    }

    public Double getBullionorderRealPayment() {
        return bullionorderRealPayment;
    }

    public void setBullionorderRealPayment(Double bullionorderRealPayment) {
        this.bullionorderRealPayment = bullionorderRealPayment;
    }

    public String getBullionorderName() {
        return bullionorderName;
    }

    public void setBullionorderName(String bullionorderName) {
        this.bullionorderName = bullionorderName;
    }

    public int getBullionorderType() {
        return bullionorderType;
    }

    public void setBullionorderType(int bullionorderType) {
        this.bullionorderType = bullionorderType;
    }

    public double getBullionorderNowGoldprice() {
        return bullionorderNowGoldprice;
    }

    public void setBullionorderNowGoldprice(double bullionorderNowGoldprice) {
        this.bullionorderNowGoldprice = bullionorderNowGoldprice;
    }

    public double getBullionorderOrderPayment() {
        return bullionorderOrderPayment;
    }

    public void setBullionorderOrderPayment(double bullionorderOrderPayment) {
        this.bullionorderOrderPayment = bullionorderOrderPayment;
    }

    public int getBullionorderTradingState() {
        return bullionorderTradingState;
    }

    public void setBullionorderTradingState(int bullionorderTradingState) {
        this.bullionorderTradingState = bullionorderTradingState;
    }

    public Long getBullionordePaymentTime() {
        return bullionordePaymentTime;
    }

    public void setBullionordePaymentTime(Long bullionordePaymentTime) {
        this.bullionordePaymentTime = bullionordePaymentTime;
    }

    public double getBullionorderWeight() {
        return bullionorderWeight;
    }

    public void setBullionorderWeight(double bullionorderWeight) {
        this.bullionorderWeight = bullionorderWeight;
    }

    public int getBullionorderDeadline() {
        return bullionorderDeadline;
    }

    public void setBullionorderDeadline(int bullionorderDeadline) {
        this.bullionorderDeadline = bullionorderDeadline;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the Parcelable
     * flags mark.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and each value is written unconditionally, so the reader can rely on a
     * fixed count and order of entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bullionordeExpiryOperation);
        dest.writeString(this.bullionorderId);
        dest.writeString(this.bullionorderMobile);
        dest.writeLong(this.bullionorderNo);
        dest.writeInt(this.bullionorderNum);
        dest.writeDouble(this.bullionorderOrderGoldprice);
        dest.writeDouble(this.bullionorderRate);
        dest.writeInt(this.bullionorderState);
        // writeValue records a type tag before the value, or a null marker, which is what lets
        // readValue in the constructor return null instead of 0.0.
        dest.writeValue(this.bullionorderRealPayment);
        dest.writeString(this.bullionorderName);
        dest.writeInt(this.bullionorderType);
        dest.writeDouble(this.bullionorderNowGoldprice);
        dest.writeDouble(this.bullionorderOrderPayment);
        dest.writeInt(this.bullionorderTradingState);
        // Written here, between bullionorderTradingState and bullionorderWeight, and read at the
        // matching point in the constructor rather than where the field is declared.
        dest.writeValue(this.bullionordePaymentTime);
        dest.writeDouble(this.bullionorderWeight);
        dest.writeInt(this.bullionorderDeadline);
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes the implicit no-argument
     * one, and code that builds an empty order with new and then calls setters relies on it.
     */
    public BullionOrderEntity() {
    }

    /**
     * Reads back in writeToParcel's exact sequence: each readInt, readDouble or readString
     * consumes the next entry, so one missing or reordered call shifts every following field.
     */
    protected BullionOrderEntity(Parcel in) {
        this.bullionordeExpiryOperation = in.readInt();
        this.bullionorderId = in.readString();
        this.bullionorderMobile = in.readString();
        this.bullionorderNo = in.readLong();
        this.bullionorderNum = in.readInt();
        this.bullionorderOrderGoldprice = in.readDouble();
        this.bullionorderRate = in.readDouble();
        this.bullionorderState = in.readInt();
        // The cast is required because readValue returns Object; the class loader argument lets it
        // resolve the tagged type, and a null written earlier comes back as null.
        this.bullionorderRealPayment = (Double) in.readValue(Double.class.getClassLoader());
        this.bullionorderName = in.readString();
        this.bullionorderType = in.readInt();
        this.bullionorderNowGoldprice = in.readDouble();
        this.bullionorderOrderPayment = in.readDouble();
        this.bullionorderTradingState = in.readInt();
        this.bullionordePaymentTime = (Long) in.readValue(Long.class.getClassLoader());
        this.bullionorderWeight = in.readDouble();
        this.bullionorderDeadline = in.readInt();
    }

    /**
     * The Parcelable framework looks up this public static final field by the name CREATOR to
     * recreate instances, so it must not be renamed.
     */
    public static final Parcelable.Creator<BullionOrderEntity> CREATOR = new Parcelable.Creator<BullionOrderEntity>() {
        @Override
        public BullionOrderEntity createFromParcel(Parcel source) {
            return new BullionOrderEntity(source);
        }

        @Override
        public BullionOrderEntity[] newArray(int size) {
            // Returns an array of nulls of the given length, and the framework fills the slots
            // itself.
            return new BullionOrderEntity[size];
        }
    };
}
