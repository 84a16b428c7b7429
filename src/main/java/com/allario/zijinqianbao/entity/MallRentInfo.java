/*
 * Carries one rental record (times, product and order identifiers, price, rent length, deposit and
 * rent totals, and return and refund details) and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens all twenty-nine fields into a Parcel, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the identical order with
 * matching types. That shared order is the rule the class depends on: adding, removing or
 * reordering a field needs the same change in both places, or every later read picks up the wrong
 * bytes.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MallRentInfo implements Parcelable {

    /**
     * Primitive longs such as createTime, endDate, startDate and userId default to 0 and are
     * written with writeLong, so they never carry null through a Parcel.
     */
    private long createTime;
    private long endDate;
    private String orderId;
    private double price;
    private String productId;
    private String productName;
    /**
     * Rent length as a plain int; the class does not derive it from startDate and endDate or check
     * that it agrees with them.
     */
    private int rentDays;
    private String rentStatus;
    private String rentinggoodsdetailId;
    private String specifications;
    private long startDate;
    private int status;
    private String thumbnail;
    /**
     * Deposit and rent totals are stored as given, not summed from other fields.
     */
    private double totalDiposit;
    private double totalRental;
    private long userId;
    /**
     * Stored as a free string; nothing here checks it against the three operations listed.
     */
    private String expiryOperation;//续租，买断，归还
    private String refundStatus;//退货状态

    private String returnGoodnum;//退货单号
    private String storeId;

    /**
     * From here the amounts and times are boxed Double or Long so an absent value stays null; they
     * go through writeValue and readValue, which record a type tag and so preserve null, whereas
     * writeDouble or writeLong would need a real number.
     */
    private Double unpaidFine;//未支付违约金
    private Double haveReturnDiposit;//已退押金
    private Double haveReturnRental;//已退租金
    private Double restCutPay;//剩余应付款
    private Long bargainTime;//审核日期
    private String returnGoodsRemark;//退货备注
    private String returnGoodsPic;//退货凭证
    private Long returnGoodTime;

    private String returnGoodid;

    public String getReturnGoodid() {
        return returnGoodid;
    }

    public void setReturnGoodid(String returnGoodid) {
        this.returnGoodid = returnGoodid;
    }

    public Long getReturnGoodTime() {
        return returnGoodTime;
    }

    public void setReturnGoodTime(Long returnGoodTime) {
        this.returnGoodTime = returnGoodTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Double getUnpaidFine() {
        return unpaidFine;
    }

    public void setUnpaidFine(Double unpaidFine) {
        this.unpaidFine = unpaidFine;
    }

    public Double getHaveReturnDiposit() {
        return haveReturnDiposit;
    }

    public void setHaveReturnDiposit(Double haveReturnDiposit) {
        this.haveReturnDiposit = haveReturnDiposit;
    }

    public Double getHaveReturnRental() {
        return haveReturnRental;
    }

    public void setHaveReturnRental(Double haveReturnRental) {
        this.haveReturnRental = haveReturnRental;
    }

    public Double getRestCutPay() {
        return restCutPay;
    }

    public void setRestCutPay(Double restCutPay) {
        this.restCutPay = restCutPay;
    }

    public Long getBargainTime() {
        return bargainTime;
    }

    public void setBargainTime(Long bargainTime) {
        this.bargainTime = bargainTime;
    }

    public String getReturnGoodsRemark() {
        return returnGoodsRemark;
    }

    public void setReturnGoodsRemark(String returnGoodsRemark) {
        this.returnGoodsRemark = returnGoodsRemark;
    }

    public String getReturnGoodsPic() {
        return returnGoodsPic;
    }

    public void setReturnGoodsPic(String returnGoodsPic) {
        this.returnGoodsPic = returnGoodsPic;
    }

    public String getReturnGoodnum() {
        return returnGoodnum;
    }

    public void setReturnGoodnum(String returnGoodnum) {
        this.returnGoodnum = returnGoodnum;
    }

    public String getExpiryOperation() {
        return expiryOperation;
    }

    public void setExpiryOperation(String expiryOperation) {
        this.expiryOperation = expiryOperation;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public String getRentinggoodsdetailId() {
        return rentinggoodsdetailId;
    }

    public void setRentinggoodsdetailId(String rentinggoodsdetailId) {
        this.rentinggoodsdetailId = rentinggoodsdetailId;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public double getTotalDiposit() {
        return totalDiposit;
    }

    public void setTotalDiposit(double totalDiposit) {
        this.totalDiposit = totalDiposit;
    }

    public double getTotalRental() {
        return totalRental;
    }

    public void setTotalRental(double totalRental) {
        this.totalRental = totalRental;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a string or a number.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor mirrors one for one:
     * createTime goes first with writeLong and is read first with readLong, and returnGoodid goes
     * last with writeString and is read last. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createTime);
        dest.writeLong(this.endDate);
        // writeString accepts null and readString gives null back for it, so unset String fields
        // survive the round trip.
        dest.writeString(this.orderId);
        dest.writeDouble(this.price);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeInt(this.rentDays);
        dest.writeString(this.rentStatus);
        dest.writeString(this.rentinggoodsdetailId);
        dest.writeString(this.specifications);
        dest.writeLong(this.startDate);
        dest.writeInt(this.status);
        dest.writeString(this.thumbnail);
        dest.writeDouble(this.totalDiposit);
        dest.writeDouble(this.totalRental);
        dest.writeLong(this.userId);
        dest.writeString(this.expiryOperation);
        dest.writeString(this.refundStatus);
        dest.writeString(this.returnGoodnum);
        dest.writeString(this.storeId);
        dest.writeValue(this.unpaidFine);
        dest.writeValue(this.haveReturnDiposit);
        dest.writeValue(this.haveReturnRental);
        dest.writeValue(this.restCutPay);
        dest.writeValue(this.bargainTime);
        dest.writeString(this.returnGoodsRemark);
        dest.writeString(this.returnGoodsPic);
        dest.writeValue(this.returnGoodTime);
        dest.writeString(this.returnGoodid);
    }

    /**
     * Leaves numeric primitives at 0 and every reference field at null; values are then filled in
     * through the setters.
     */
    public MallRentInfo() {
    }

    /**
     * Restores a record from a Parcel written by writeToParcel; each read must match the type
     * written at the same position, since a Parcel holds no field names, only a sequence of
     * values.
     */
    protected MallRentInfo(Parcel in) {
        this.createTime = in.readLong();
        this.endDate = in.readLong();
        this.orderId = in.readString();
        this.price = in.readDouble();
        this.productId = in.readString();
        this.productName = in.readString();
        this.rentDays = in.readInt();
        this.rentStatus = in.readString();
        this.rentinggoodsdetailId = in.readString();
        this.specifications = in.readString();
        this.startDate = in.readLong();
        this.status = in.readInt();
        this.thumbnail = in.readString();
        this.totalDiposit = in.readDouble();
        this.totalRental = in.readDouble();
        this.userId = in.readLong();
        this.expiryOperation = in.readString();
        this.refundStatus = in.readString();
        this.returnGoodnum = in.readString();
        this.storeId = in.readString();
        // readValue returns Object, so each result is cast back to the boxed type written at that
        // position; a null written by writeValue comes back as null and casts without error.
        this.unpaidFine = (Double) in.readValue(Double.class.getClassLoader());
        this.haveReturnDiposit = (Double) in.readValue(Double.class.getClassLoader());
        this.haveReturnRental = (Double) in.readValue(Double.class.getClassLoader());
        this.restCutPay = (Double) in.readValue(Double.class.getClassLoader());
        this.bargainTime = (Long) in.readValue(Long.class.getClassLoader());
        this.returnGoodsRemark = in.readString();
        this.returnGoodsPic = in.readString();
        this.returnGoodTime = (Long) in.readValue(Long.class.getClassLoader());
        this.returnGoodid = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling a MallRentInfo;
     * without it the framework cannot rebuild the object.
     */
    public static final Creator<MallRentInfo> CREATOR = new Creator<MallRentInfo>() {
        @Override
        public MallRentInfo createFromParcel(Parcel source) {
            return new MallRentInfo(source);
        }

        @Override
        public MallRentInfo[] newArray(int size) {
            return new MallRentInfo[size];
        }
    };
}
