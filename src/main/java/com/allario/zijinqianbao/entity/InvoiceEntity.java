/*
 * Carries an order's invoice choices (whether to issue one, type, title, taxpayer id, phone, email
 * and a nested receiver address) between Android components as a Parcelable, which CREATOR
 * rebuilds through the Parcel constructor.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceEntity implements Parcelable{

    public boolean isMakeInvoice;//是否选择开具发票 true:是，false:否
    public AddressEntity receiverAddr;//收件地址
    public int invoiceType;//发票类型
    public String invoiceTitle;//发票抬头
    public String taxpayerId;//纳税人识别号
    public String receiverPhone;//收件人手机号码
    public String receiverEmail;//收件人邮箱地址

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isMakeInvoice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.invoiceType);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverEmail);
        // The address is written last, after the four strings, so the constructor must read it
        // last too; the write and read orders must stay identical or fields land in the wrong
        // slots.
        dest.writeParcelable(this.receiverAddr, flags);
    }

    public InvoiceEntity() {
    }

    protected InvoiceEntity(Parcel in) {
        this.isMakeInvoice = in.readByte() != 0;
        this.invoiceType = in.readInt();
        this.invoiceTitle = in.readString();
        this.taxpayerId = in.readString();
        this.receiverPhone = in.readString();
        this.receiverEmail = in.readString();
        this.receiverAddr = in.readParcelable(AddressEntity.class.getClassLoader());
    }

    public static final Creator<InvoiceEntity> CREATOR = new Creator<InvoiceEntity>() {
        @Override
        public InvoiceEntity createFromParcel(Parcel source) {
            return new InvoiceEntity(source);
        }

        @Override
        public InvoiceEntity[] newArray(int size) {
            return new InvoiceEntity[size];
        }
    };
}
