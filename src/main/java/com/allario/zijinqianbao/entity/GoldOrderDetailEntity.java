/*
 * Parcelable wrapper for a gold-bean order detail response, holding the order and its detail line
 * as two nested Parcelable objects. writeToParcel writes the order first and then the detail, and
 * the Parcel constructor reads them back in that order. Each nested read uses its own class's
 * loader.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 金豆订单详情
 */

public class GoldOrderDetailEntity implements Parcelable{
    /**
     * bullionorder : {"availableGoldbean":0,"freightFee":20,"createTime":1473865895000,
     * "expiryOperation":null,"state":2,"preSaleDays":3,"orderId":"20160914994167749992896",
     * "premiumFee":0,"price":0.01,"expiryDate":1474070400000,"commodityorderId":"402881765708c816015708cea322000b",
     * "userId":34}
     * bullionorderDetails : {"timepoint":1474070400000,"detailsId":"402881765708c816015708cea2ba000a",
     * "priceset":28,"texturenum":1,"tproductname":"测试11",
     * "tproductspecification":"大号200品型金条200enabled","productId":18,"unitPrice":0.01,"amount":1}
     */

    public BullionOrderEntity bullionorder;
    /**
     * The detail line is a separate nested object; it may be null if the response lacked it.
     */
    public BullionorderDetailsEntity bullionorderDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each object's class name before its contents, so both nested types
     * must implement Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bullionorder, flags);
        dest.writeParcelable(this.bullionorderDetails, flags);
    }

    public GoldOrderDetailEntity() {
    }

    /**
     * A null written by writeParcelable reads back as null, so either field may be null after
     * unparcelling.
     */
    protected GoldOrderDetailEntity(Parcel in) {
        this.bullionorder = in.readParcelable(BullionOrderEntity.class.getClassLoader());
        this.bullionorderDetails = in.readParcelable(BullionorderDetailsEntity.class.getClassLoader());
    }

    /**
     * Android uses this static creator to rebuild the wrapper, which in turn rebuilds both nested
     * objects.
     */
    public static final Creator<GoldOrderDetailEntity> CREATOR = new Creator<GoldOrderDetailEntity>() {
        @Override
        public GoldOrderDetailEntity createFromParcel(Parcel source) {
            return new GoldOrderDetailEntity(source);
        }

        @Override
        public GoldOrderDetailEntity[] newArray(int size) {
            return new GoldOrderDetailEntity[size];
        }
    };
}
