/*
 * Carries a list of FlashSale items plus the longs startTime and endTime between Android
 * components via Parcelable, and FlashSale is itself a nested Parcelable for one item. The outer
 * writeToParcel first writes the whole list through writeTypedList, which calls each item's
 * writeToParcel, and then writes the two longs. The Parcel constructor reads in the same order and
 * rebuilds the items through FlashSale.CREATOR. Item fields sit inline inside the outer parcel, so
 * a change to either class's field order must be mirrored in its own constructor, or every value
 * after it is misread.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlashSaleBean implements Parcelable {

    /**
     * newArray only sizes an array of nulls; createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<FlashSaleBean> CREATOR = new Creator<FlashSaleBean>() {
        @Override
        public FlashSaleBean createFromParcel(Parcel in) {
            return new FlashSaleBean(in);
        }

        @Override
        public FlashSaleBean[] newArray(int size) {
            return new FlashSaleBean[size];
        }
    };

    /**
     * Package-private, so classes in this package can read and write these fields without going
     * through the accessors.
     */
    List<FlashSale> goodsList;
    /**
     * Nothing here checks startTime against endTime or fixes the unit of either long.
     */
    long startTime;
    long endTime;

    public FlashSaleBean() {
    }

    /**
     * Stores the list by reference, not as a copy.
     */
    public FlashSaleBean(List<FlashSale> goodsList, long startTime, long endTime) {
        this.goodsList = goodsList;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public List<FlashSale> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<FlashSale> goodsList) {
        this.goodsList = goodsList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "FlashSaleBean{" +
                "goodsList=" + goodsList +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * Reads the list first, then startTime, then endTime, mirroring writeToParcel. A null list
     * written by writeTypedList comes back as null, and an empty list comes back as an empty
     * ArrayList.
     */
    protected FlashSaleBean(Parcel in) {
        goodsList = in.createTypedArrayList(FlashSale.CREATOR);
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes the element count before the items, or -1 for a null list. That
        // count is how createTypedArrayList knows how many FlashSale records to read.
        parcel.writeTypedList(goodsList);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
    }

    /**
     * Static nested type, so an item holds no reference to an outer FlashSaleBean and can be
     * created and parcelled on its own.
     */
    public static class FlashSale implements Parcelable {

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to build each item of
         * goodsList.
         */
        public static final Creator<FlashSale> CREATOR = new Creator<FlashSale>() {
            @Override
            public FlashSale createFromParcel(Parcel in) {
                return new FlashSale(in);
            }

            @Override
            public FlashSale[] newArray(int size) {
                return new FlashSale[size];
            }
        };

        String goodsFormat;
        String goodsLabel;
        String goodsTitle;
        /**
         * percent is a long and the two prices are doubles. Nothing here derives percent from
         * price and activityPrice, so it must be set separately.
         */
        long percent;
        double activityPrice;
        long goodsID;
        double price;
        int limit;
        String goodsPic;
        String goodsName;

        public FlashSale() {
        }

        public FlashSale(String goodsFormat, String goodsLabel, String goodsTitle, long percent, double activityPrice, long goodsID, double price, int limit, String goodsPic, String goodsName) {
            this.goodsFormat = goodsFormat;
            this.goodsLabel = goodsLabel;
            this.goodsTitle = goodsTitle;
            this.percent = percent;
            this.activityPrice = activityPrice;
            this.goodsID = goodsID;
            this.price = price;
            this.limit = limit;
            this.goodsPic = goodsPic;
            this.goodsName = goodsName;
        }

        public String getGoodsFormat() {
            return goodsFormat;
        }

        public void setGoodsFormat(String goodsFormat) {
            this.goodsFormat = goodsFormat;
        }

        public String getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(String goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public long getPercent() {
            return percent;
        }

        public void setPercent(long percent) {
            this.percent = percent;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public long getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(long goodsID) {
            this.goodsID = goodsID;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the item layout inside the outer parcel: three strings, a long, a double,
         * a long, a double, an int, then two strings.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(goodsFormat);
            parcel.writeString(goodsLabel);
            parcel.writeString(goodsTitle);
            parcel.writeLong(percent);
            parcel.writeDouble(activityPrice);
            parcel.writeLong(goodsID);
            parcel.writeDouble(price);
            parcel.writeInt(limit);
            parcel.writeString(goodsPic);
            parcel.writeString(goodsName);
        }

        /**
         * Must consume exactly what writeToParcel produced. Reading one field too few or too many
         * would also corrupt the outer startTime and endTime that follow the list.
         */
        protected FlashSale(Parcel in) {
            goodsFormat = in.readString();
            goodsLabel = in.readString();
            goodsTitle = in.readString();
            percent = in.readLong();
            activityPrice = in.readDouble();
            goodsID = in.readLong();
            price = in.readDouble();
            limit = in.readInt();
            goodsPic = in.readString();
            goodsName = in.readString();
        }
    }
}
