/*
 * Carries one page of selected products with its paging metadata, and can cross Android component
 * boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, the protected
 * constructor reads them back in that same order, and CREATOR is the entry point Android uses to
 * rebuild an instance. The list elements, ChoicenessProduct beans, are only Serializable, so
 * inside the parcel each one goes through Java serialization. Paging values are stored as given;
 * nothing checks them against each other or against the list size.
 */
package com.allario.zijinqianbao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable contract: any field added here must be written in writeToParcel and read in the
 * constructor at the same position. Otherwise every later value is read from the wrong bytes.
 */
public class ChoicenessProductEntity implements Parcelable {
    /**
     * hasNextPage : false
     * hasPreviousPage : false
     * pageIndex : 0
     * pageSize : 0
     * pageTotal : 0
     * recordCount : 0
     * list : [{"advertisement":"string","expressage":0,"maxDailyRental":"string","maxMarketPrice":"string","maxPrice":"string","maxSpecification":"string","minDailyRental":"string","minMarketPrice":"string","minPrice":"string","minSpecification":"string","priceset":0,"productdetails":"string","productthumbnail":"string","rentalLocation3Id":"string","rentallocation":0,"replacementCost":0,"replacementCostVal":0,"securityCost":0,"selecteddisplay":"string","shelvebegin":"string","shelveend":"string","shelveflag":"string","subjectassociation":"string","tproductId":"string","tproductbrandid":"string","tproductlabelid":"string","tproductmasterpic":"string","tproductname":"string","tproductnum":"string","tproductstyleid":"string","tproducttextureid":"string","productintroduction":"string"}]
     */

    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private int pageIndex;
    private int pageSize;
    private int pageTotal;
    private int recordCount;
    /**
     * Null until set on an instance built with the public constructor.
     */
    private List<ChoicenessProduct> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * entity.
     */
    public List<ChoicenessProduct> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later changes by the caller are visible here; a
     * null argument is stored as null.
     */
    public void setList(List<ChoicenessProduct> list) {
        this.list = list;
    }

    /**
     * 0 means the flattened data contains no file descriptors needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.hasNextPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPreviousPage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageTotal);
        dest.writeInt(this.recordCount);
        // writeList writes a count and then each element with a type tag. ChoicenessProduct is not
        // Parcelable, so each element is written through Java serialization, and every field it
        // holds must itself be serializable.
        dest.writeList(this.list);
    }

    /**
     * Builds an empty instance whose fields start at false, 0 and a null list.
     */
    public ChoicenessProductEntity() {
    }

    /**
     * Reached through CREATOR. It must read exactly what writeToParcel wrote, in the same order:
     * two bytes, four ints, then the list.
     */
    protected ChoicenessProductEntity(Parcel in) {
        this.hasNextPage = in.readByte() != 0;
        this.hasPreviousPage = in.readByte() != 0;
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.pageTotal = in.readInt();
        this.recordCount = in.readInt();
        // readList adds into an existing list and cannot take null, so a fresh ArrayList is
        // created first. As a result the restored entity never has a null list, and a list written
        // as null comes back empty.
        this.list = new ArrayList<>();
        // The class loader of ChoicenessProduct is passed so the element class can be resolved
        // while the parcel is read.
        in.readList(this.list, ChoicenessProduct.class.getClassLoader());
    }

    /**
     * Android looks this field up by its exact name CREATOR, and it must stay public static final
     * for unparceling to find it.
     */
    public static final Parcelable.Creator<ChoicenessProductEntity> CREATOR = new Parcelable.Creator<ChoicenessProductEntity>() {
        @Override
        public ChoicenessProductEntity createFromParcel(Parcel source) {
            return new ChoicenessProductEntity(source);
        }

        @Override
        public ChoicenessProductEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; a Parcel uses it when
            // reading an array of these entities.
            return new ChoicenessProductEntity[size];
        }
    };

    /**
     * Each product travels inside the parcel as Java-serialized bytes, with a serialization
     * version derived from the class structure. Sender and receiver must use the same class
     * definition, or reading fails with InvalidClassException.
     */
    public static class ChoicenessProduct implements Serializable {
        /**
         * advertisement : string
         * expressage : 0
         * maxDailyRental : string
         * maxMarketPrice : string
         * maxPrice : string
         * maxSpecification : string
         * minDailyRental : string
         * minMarketPrice : string
         * minPrice : string
         * minSpecification : string
         * priceset : 0
         * productdetails : string
         * productthumbnail : string
         * rentalLocation3Id : string
         * rentallocation : 0
         * replacementCost : 0
         * replacementCostVal : 0
         * securityCost : 0
         * selecteddisplay : string
         * shelvebegin : string
         * shelveend : string
         * shelveflag : string
         * subjectassociation : string
         * tproductId : string
         * tproductbrandid : string
         * tproductlabelid : string
         * tproductmasterpic : string
         * tproductname : string
         * tproductnum : string
         * tproductstyleid : string
         * tproducttextureid : string
         * productintroduction : string
         */

        private String advertisement;
        /**
         * Primitive int fields such as expressage, priceset, rentallocation and the cost fields
         * read 0 when unset, which cannot be told apart from an explicit 0.
         */
        private int expressage;
        /**
         * maxDailyRental and minDailyRental are boxed Double and may be null, while the market and
         * sale prices are primitive double defaulting to 0.0. Only the rental values need a null
         * check before unboxing.
         */
        private Double maxDailyRental;
        private double maxMarketPrice;
        private double maxPrice;
        /**
         * Each min/max pair is stored independently; nothing here checks that a min value is not
         * above its max.
         */
        private String maxSpecification;
        private Double minDailyRental;
        private double minMarketPrice;
        private double minPrice;
        private String minSpecification;
        private int priceset;
        private String productdetails;
        private String productthumbnail;
        private String rentalLocation3Id;
        private int rentallocation;
        /**
         * replacementCost and replacementCostVal are separate ints, and neither is computed from
         * the other.
         */
        private int replacementCost;
        private int replacementCostVal;
        private int securityCost;
        private String selecteddisplay;
        /**
         * Shelf begin and end values are kept as Strings; this class does no parsing of them and
         * no comparison between them.
         */
        private String shelvebegin;
        private String shelveend;
        private String shelveflag;
        private String subjectassociation;//所属品牌
        /**
         * Not listed in the class comment's sample, yet stored like the rest; an unset value reads
         * 0, the same as a real zero quantity.
         */
        private int totleRepertory;//库存量
        private String tproductId;
        private String tproductbrandid;//品牌Id
        private String tproductlabelid;//标签
        private String tproductmasterpic;
        private String tproductname;
        private String tproductnum;//编号
        private String tproductstyleid;//款式
        private String tproducttextureid;//学名
        private String productintroduction;

        /**
         * Returns the boxed value; assigning it to a double while it is null throws
         * NullPointerException.
         */
        public Double getMaxDailyRental() {
            return maxDailyRental;
        }

        public void setMaxDailyRental(Double maxDailyRental) {
            this.maxDailyRental = maxDailyRental;
        }

        public Double getMinDailyRental() {
            return minDailyRental;
        }

        public void setMinDailyRental(Double minDailyRental) {
            this.minDailyRental = minDailyRental;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public int getExpressage() {
            return expressage;
        }

        public void setExpressage(int expressage) {
            this.expressage = expressage;
        }

        public double getMaxMarketPrice() {
            return maxMarketPrice;
        }

        public void setMaxMarketPrice(double maxMarketPrice) {
            this.maxMarketPrice = maxMarketPrice;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getMaxSpecification() {
            return maxSpecification;
        }

        public void setMaxSpecification(String maxSpecification) {
            this.maxSpecification = maxSpecification;
        }

        public double getMinMarketPrice() {
            return minMarketPrice;
        }

        public void setMinMarketPrice(double minMarketPrice) {
            this.minMarketPrice = minMarketPrice;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public String getMinSpecification() {
            return minSpecification;
        }

        public void setMinSpecification(String minSpecification) {
            this.minSpecification = minSpecification;
        }

        public int getPriceset() {
            return priceset;
        }

        public void setPriceset(int priceset) {
            this.priceset = priceset;
        }

        public String getProductdetails() {
            return productdetails;
        }

        public void setProductdetails(String productdetails) {
            this.productdetails = productdetails;
        }

        public String getRentalLocation3Id() {
            return rentalLocation3Id;
        }

        public void setRentalLocation3Id(String rentalLocation3Id) {
            this.rentalLocation3Id = rentalLocation3Id;
        }

        public int getRentallocation() {
            return rentallocation;
        }

        public void setRentallocation(int rentallocation) {
            this.rentallocation = rentallocation;
        }

        public int getReplacementCost() {
            return replacementCost;
        }

        public void setReplacementCost(int replacementCost) {
            this.replacementCost = replacementCost;
        }

        public int getReplacementCostVal() {
            return replacementCostVal;
        }

        public void setReplacementCostVal(int replacementCostVal) {
            this.replacementCostVal = replacementCostVal;
        }

        public int getSecurityCost() {
            return securityCost;
        }

        public void setSecurityCost(int securityCost) {
            this.securityCost = securityCost;
        }

        public String getSelecteddisplay() {
            return selecteddisplay;
        }

        public void setSelecteddisplay(String selecteddisplay) {
            this.selecteddisplay = selecteddisplay;
        }

        public String getShelvebegin() {
            return shelvebegin;
        }

        public void setShelvebegin(String shelvebegin) {
            this.shelvebegin = shelvebegin;
        }

        public String getShelveend() {
            return shelveend;
        }

        public void setShelveend(String shelveend) {
            this.shelveend = shelveend;
        }

        public String getShelveflag() {
            return shelveflag;
        }

        public void setShelveflag(String shelveflag) {
            this.shelveflag = shelveflag;
        }

        public String getSubjectassociation() {
            return subjectassociation;
        }

        public void setSubjectassociation(String subjectassociation) {
            this.subjectassociation = subjectassociation;
        }

        public int getTotleRepertory() {
            return totleRepertory;
        }

        public void setTotleRepertory(int totleRepertory) {
            this.totleRepertory = totleRepertory;
        }

        public String getTproductId() {
            return tproductId;
        }

        public void setTproductId(String tproductId) {
            this.tproductId = tproductId;
        }

        public String getTproductbrandid() {
            return tproductbrandid;
        }

        public void setTproductbrandid(String tproductbrandid) {
            this.tproductbrandid = tproductbrandid;
        }

        public String getTproductlabelid() {
            return tproductlabelid;
        }

        public void setTproductlabelid(String tproductlabelid) {
            this.tproductlabelid = tproductlabelid;
        }

        public String getTproductmasterpic() {
            return tproductmasterpic;
        }

        public void setTproductmasterpic(String tproductmasterpic) {
            this.tproductmasterpic = tproductmasterpic;
        }

        public String getTproductname() {
            return tproductname;
        }

        public void setTproductname(String tproductname) {
            this.tproductname = tproductname;
        }

        public String getTproductnum() {
            return tproductnum;
        }

        public void setTproductnum(String tproductnum) {
            this.tproductnum = tproductnum;
        }

        public String getTproductstyleid() {
            return tproductstyleid;
        }

        public void setTproductstyleid(String tproductstyleid) {
            this.tproductstyleid = tproductstyleid;
        }

        public String getTproducttextureid() {
            return tproducttextureid;
        }

        public void setTproducttextureid(String tproducttextureid) {
            this.tproducttextureid = tproducttextureid;
        }

        public String getProductintroduction() {
            return productintroduction;
        }

        public void setProductintroduction(String productintroduction) {
            this.productintroduction = productintroduction;
        }

        public String getProductthumbnail() {
            return productthumbnail;
        }

        public void setProductthumbnail(String productthumbnail) {
            this.productthumbnail = productthumbnail;
        }
    }
}
