/*
 * Describes one bullion type's purchase configuration: pricing and cost settings as ints, display
 * text and images as strings, and two nested lists of purchase options and weight-based price
 * floats. Parcelling writes the scalars first, then both lists through writeTypedList, then four
 * trailing strings. The Parcel constructor reads in that same sequence and rebuilds the lists with
 * the CREATORs of TbBullionDetailsEntity and TbBullionWeightPrices. Both element types must
 * therefore stay Parcelable and keep their own write and read orders aligned.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 常购金种配置
 */
public class TbBullionEntity implements Parcelable {


    public int bullionRepurchaseType;
    public int bullionPremiums;
    public String bullionName;
    public int bullionProcessingCostValue;
    public int bullionPredeterminedConfiguration;
    public int bullionLockWeightState;
    public String bullionThumbnail;
    public int bullionExpressCost;
    public int bullionProcessingCostType;
    public String bullionId;
    public int bullionLockPriceState;
    public int bullionRepurchaseValue;
    public String displayDiagram;  //图片列表
    public List<TbBullionDetailsEntity> tbBullionDetails;  //购买配置详细
    public List<TbBullionWeightPrices> tbBullionWeightPrices; //浮动价格
    /**
     * advertisement is declared before the two floating-value strings but parcelled after them.
     * Only the write order matters, so a new field must go at the same point in both methods,
     * whatever its declaration order.
     */
    public String advertisement; //广告词
    /**
     * This field is a String, unlike the double field with the same name in TbBullionWeightPrices.
     */
    public String marketFloatingValue; //市场浮动比例
    public String transactionPriceFloatingValue; //交易浮动比例
    public String supportGramWeight; //支持克重

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bullionRepurchaseType);
        dest.writeInt(this.bullionPremiums);
        dest.writeString(this.bullionName);
        dest.writeInt(this.bullionProcessingCostValue);
        dest.writeInt(this.bullionPredeterminedConfiguration);
        dest.writeInt(this.bullionLockWeightState);
        dest.writeString(this.bullionThumbnail);
        dest.writeInt(this.bullionExpressCost);
        dest.writeInt(this.bullionProcessingCostType);
        dest.writeString(this.bullionId);
        dest.writeInt(this.bullionLockPriceState);
        dest.writeInt(this.bullionRepurchaseValue);
        dest.writeString(this.displayDiagram);
        // The details list is written before the weight-price list. Swapping them on one side only
        // would feed one element type's bytes to the other type's CREATOR.
        dest.writeTypedList(this.tbBullionDetails);
        dest.writeTypedList(this.tbBullionWeightPrices);
        dest.writeString(this.marketFloatingValue);
        dest.writeString(this.transactionPriceFloatingValue);
        dest.writeString(this.advertisement);
        dest.writeString(this.supportGramWeight);
    }

    public TbBullionEntity() {
    }

    protected TbBullionEntity(Parcel in) {
        this.bullionRepurchaseType = in.readInt();
        this.bullionPremiums = in.readInt();
        this.bullionName = in.readString();
        this.bullionProcessingCostValue = in.readInt();
        this.bullionPredeterminedConfiguration = in.readInt();
        this.bullionLockWeightState = in.readInt();
        this.bullionThumbnail = in.readString();
        this.bullionExpressCost = in.readInt();
        this.bullionProcessingCostType = in.readInt();
        this.bullionId = in.readString();
        this.bullionLockPriceState = in.readInt();
        this.bullionRepurchaseValue = in.readInt();
        this.displayDiagram = in.readString();
        // A null list written by writeTypedList comes back as null here, so code reading
        // tbBullionDetails or tbBullionWeightPrices may get either null or a list.
        this.tbBullionDetails = in.createTypedArrayList(TbBullionDetailsEntity.CREATOR);
        this.tbBullionWeightPrices = in.createTypedArrayList(TbBullionWeightPrices.CREATOR);
        this.marketFloatingValue = in.readString();
        this.transactionPriceFloatingValue = in.readString();
        this.advertisement = in.readString();
        this.supportGramWeight = in.readString();
    }

    public static final Creator<TbBullionEntity> CREATOR = new Creator<TbBullionEntity>() {
        @Override
        public TbBullionEntity createFromParcel(Parcel source) {
            return new TbBullionEntity(source);
        }

        @Override
        public TbBullionEntity[] newArray(int size) {
            return new TbBullionEntity[size];
        }
    };
}
