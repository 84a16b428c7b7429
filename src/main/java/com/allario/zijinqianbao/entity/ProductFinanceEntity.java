/*
 * Holds sixteen public instance fields and makes them Parcelable, so an instance can be written
 * into an Android Parcel and rebuilt through CREATOR. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor reads them back in exactly that sequence. The order matters
 * because a Parcel stores values by position, with no field names.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFinanceEntity implements Parcelable {

	/**
	 * Codes for proFinanceType; being static, they are never written to the parcel.
	 */
	public static final int TYPE_REGULAR = 3;
	public static final int TYPE_PRIVILEGE = 1;
	public static final int TYPE_CURRENT = 2;
	public String proFinanceId;
	public int proFinanceStatus;
	public String proFinanceName; // 产品名
	public int proFinanceShowWap;// 是否在WAP端显示
	public int proFinanceMaxNumber;
	public double proFinanceRate; // 利率
	public int proFinanceDeadline; // 期限
	public String proFinanceAudit;
	public double proFinancePrice; // 每份的金额
	public String proFinanceCreator; // 创建者
	public int proFinanceDeadlineType;
	public String proFinanceRemark; // 一句话说明 备注
	public String proId; // 产品的 Id
	public long proFinanceCreateTime;// 创建时间
	public int proFinanceMinNumber;
	/**
	 * 1 特权项目2 活期项目3 定期项目
	 */
	public int proFinanceType;

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor field for field. A new field has to go at
		// the same position in both, or every later read gets the wrong value or type.
		dest.writeString(this.proFinanceId);
		dest.writeInt(this.proFinanceStatus);
		dest.writeString(this.proFinanceName);
		dest.writeInt(this.proFinanceShowWap);
		dest.writeInt(this.proFinanceMaxNumber);
		dest.writeDouble(this.proFinanceRate);
		dest.writeInt(this.proFinanceDeadline);
		dest.writeString(this.proFinanceAudit);
		dest.writeDouble(this.proFinancePrice);
		dest.writeString(this.proFinanceCreator);
		dest.writeInt(this.proFinanceDeadlineType);
		dest.writeString(this.proFinanceRemark);
		dest.writeString(this.proId);
		dest.writeLong(this.proFinanceCreateTime);
		dest.writeInt(this.proFinanceMinNumber);
		dest.writeInt(this.proFinanceType);
	}

	public ProductFinanceEntity() {
	}

	/**
	 * Reads in the write order of writeToParcel; a null string written there comes back as null.
	 */
	protected ProductFinanceEntity(Parcel in) {
		this.proFinanceId = in.readString();
		this.proFinanceStatus = in.readInt();
		this.proFinanceName = in.readString();
		this.proFinanceShowWap = in.readInt();
		this.proFinanceMaxNumber = in.readInt();
		this.proFinanceRate = in.readDouble();
		this.proFinanceDeadline = in.readInt();
		this.proFinanceAudit = in.readString();
		this.proFinancePrice = in.readDouble();
		this.proFinanceCreator = in.readString();
		this.proFinanceDeadlineType = in.readInt();
		this.proFinanceRemark = in.readString();
		this.proId = in.readString();
		this.proFinanceCreateTime = in.readLong();
		this.proFinanceMinNumber = in.readInt();
		this.proFinanceType = in.readInt();
	}

	/**
	 * Android locates the unmarshalling factory through this public static field named CREATOR, so
	 * renaming it stops instances from being read back.
	 */
	public static final Parcelable.Creator<ProductFinanceEntity> CREATOR = new Parcelable.Creator<ProductFinanceEntity>() {
		@Override
		public ProductFinanceEntity createFromParcel(Parcel source) {
			return new ProductFinanceEntity(source);
		}

		@Override
		public ProductFinanceEntity[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new ProductFinanceEntity[size];
		}
	};
}
