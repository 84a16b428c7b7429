/*
 * Holds one supported gram weight for a bullion type, together with its market and transaction
 * floating values. It is parcelled as an element of the tbBullionWeightPrices list in
 * TbBullionEntity. The five fields are written and read in one shared order.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TbBullionWeightPrices implements Parcelable {

    public String bullionId;
    public String bullionWeightPriceId;
    public double marketFloatingValue;  //市场浮动比例
    public String supportGramWeight;   //支持克重
    public double transactionPriceFloatingValue; //交易浮动比例

    public TbBullionWeightPrices() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bullionId);
        dest.writeString(this.bullionWeightPriceId);
        // Two doubles bracket the supportGramWeight string, and the reader mirrors the same
        // double, string, double sequence.
        dest.writeDouble(this.marketFloatingValue);
        dest.writeString(this.supportGramWeight);
        dest.writeDouble(this.transactionPriceFloatingValue);
    }

    /**
     * createTypedArrayList calls this through CREATOR once for each list element.
     */
    protected TbBullionWeightPrices(Parcel in) {
        this.bullionId = in.readString();
        this.bullionWeightPriceId = in.readString();
        this.marketFloatingValue = in.readDouble();
        this.supportGramWeight = in.readString();
        this.transactionPriceFloatingValue = in.readDouble();
    }

    public static final Creator<TbBullionWeightPrices> CREATOR = new Creator<TbBullionWeightPrices>() {
        @Override
        public TbBullionWeightPrices createFromParcel(Parcel source) {
            return new TbBullionWeightPrices(source);
        }

        @Override
        public TbBullionWeightPrices[] newArray(int size) {
            return new TbBullionWeightPrices[size];
        }
    };
}
