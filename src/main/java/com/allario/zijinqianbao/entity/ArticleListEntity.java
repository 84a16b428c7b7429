/*
 * Holds one page of article results with its paging fields, and is Parcelable so the whole page,
 * list included, can be passed as one object.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/*

*"pageTotal": 总页数,
*"pageSize": 每页条数,
*"pageIndex": 页码,
*"hasPreviousPage": 是否有上一页,
*"recordCount": 总条数,
*"hasNextPage": 是否有下一页,
 */
public class ArticleListEntity implements Parcelable{

    /**
     * 文章列表
     */
    public int recordCount;
    public boolean hasNextPage;
    public int pageTotal;
    public int pageSize;
    public boolean hasPreviousPage;
    public int pageIndex;
    public ArrayList<HeadlineArticleEntity> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordCount);
        // Each flag is written as byte 1 or 0, and the constructor reads any non-zero byte back as
        // true.
        dest.writeByte(this.hasNextPage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageTotal);
        dest.writeInt(this.pageSize);
        dest.writeByte(this.hasPreviousPage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageIndex);
        // Requires HeadlineArticleEntity to be Parcelable. A null list is written as a marker and
        // comes back from createTypedArrayList as null, not as an empty list.
        dest.writeTypedList(this.list);
    }

    public ArticleListEntity() {
    }

    protected ArticleListEntity(Parcel in) {
        this.recordCount = in.readInt();
        this.hasNextPage = in.readByte() != 0;
        this.pageTotal = in.readInt();
        this.pageSize = in.readInt();
        this.hasPreviousPage = in.readByte() != 0;
        this.pageIndex = in.readInt();
        // Must use the element type's CREATOR and stay last, matching this field's position in
        // writeToParcel.
        this.list = in.createTypedArrayList(HeadlineArticleEntity.CREATOR);
    }

    public static final Creator<ArticleListEntity> CREATOR = new Creator<ArticleListEntity>() {
        @Override
        public ArticleListEntity createFromParcel(Parcel source) {
            return new ArticleListEntity(source);
        }

        @Override
        public ArticleListEntity[] newArray(int size) {
            return new ArticleListEntity[size];
        }
    };
}
