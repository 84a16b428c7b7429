/*
 * Carries one trade record between Android components as a Parcelable of public fields: ids, order
 * number, amounts, fees, rates, and status and type codes. writeToParcel and the Parcel
 * constructor must visit all seventeen fields in one shared order, which differs from the
 * declaration order. CREATOR rebuilds instances from that stream.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易记录实体类
 */

public class ProductTradeEntity implements Parcelable {
    public String tradeId; // 交易id

    public double tradeNumber;  // 交易数量
    public String orderNo;      // 订单编号
    public double tradePayfee;  // 交易手续费
    public double goldPrice;    // 明细价格（默认人民币，并保留两位小数）
    public double tradeTotalPayment;// 交易总付款
    /**
     * This coupon flag is an int, not a boolean; by its note 1 means a coupon was used, and any
     * other value is passed through unchanged.
     */
    public int isUseCoupon;         // 是否使用了优惠券 1使用
    public String tradeCreator;     // 交易创建者
    public long tradeCreateTime;    // 交易创建时间
    public String tradeName;        // 交易名称
    public int tradeProDeadline;    // 交易产品期限
    public double tradePayment;     // 交易付款
    public double tradeProRate;     // 交易产品利率

    public int tradeStatus;         // 交易状态
    public double tradePrice;       // 金账户金额
    public int tradeType;           // 交易类型1：积存金，2：团金，3：稳赚宝
    public String proFinanceId;     // 定期宝产品id

    public ProductTradeEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here starts with proFinanceId and puts tradeId near the end. The constructor
     * follows the same order, so a new field must go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.proFinanceId);
        dest.writeDouble(this.tradeNumber);
        dest.writeString(this.orderNo);
        dest.writeDouble(this.tradePayfee);
        dest.writeDouble(this.goldPrice);
        dest.writeDouble(this.tradeTotalPayment);
        dest.writeInt(this.isUseCoupon);
        dest.writeString(this.tradeCreator);
        dest.writeLong(this.tradeCreateTime);
        dest.writeString(this.tradeName);
        dest.writeInt(this.tradeProDeadline);
        dest.writeDouble(this.tradePayment);
        dest.writeDouble(this.tradeProRate);
        dest.writeInt(this.tradeStatus);
        dest.writeDouble(this.tradePrice);
        dest.writeString(this.tradeId);
        dest.writeInt(this.tradeType);
    }

    /**
     * Each read takes the next value written, so this sequence must mirror writeToParcel exactly,
     * field for field and type for type.
     */
    protected ProductTradeEntity(Parcel in) {
        this.proFinanceId = in.readString();
        this.tradeNumber = in.readDouble();
        this.orderNo = in.readString();
        this.tradePayfee = in.readDouble();
        this.goldPrice = in.readDouble();
        this.tradeTotalPayment = in.readDouble();
        this.isUseCoupon = in.readInt();
        this.tradeCreator = in.readString();
        this.tradeCreateTime = in.readLong();
        this.tradeName = in.readString();
        this.tradeProDeadline = in.readInt();
        this.tradePayment = in.readDouble();
        this.tradeProRate = in.readDouble();
        this.tradeStatus = in.readInt();
        this.tradePrice = in.readDouble();
        this.tradeId = in.readString();
        this.tradeType = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel; newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Creator<ProductTradeEntity> CREATOR = new Creator<ProductTradeEntity>() {
        @Override
        public ProductTradeEntity createFromParcel(Parcel source) {
            return new ProductTradeEntity(source);
        }

        @Override
        public ProductTradeEntity[] newArray(int size) {
            return new ProductTradeEntity[size];
        }
    };
}
