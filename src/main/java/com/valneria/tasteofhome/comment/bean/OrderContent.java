/*
 * Describes one goods line within an order: the goods, the quantity, the unit price, the amount
 * and the shop. It can be built from a full constructor, from a no-argument constructor followed
 * by setters, or from a Parcel. writeToParcel and the Parcel constructor must list the twelve
 * fields in the same order with the same types, because the Parcel keeps no field names.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderContent implements Parcelable {

    private long opTime;
    private String orderID;
    private String goodsID;
    /**
     * Stored on its own: nothing in this class computes fee from goodsNumber times goodsPrice, so
     * the two can disagree if callers set them that way.
     */
    private double fee;
    private int goodsNumber;
    private double goodsPrice;
    private String shopID;
    private String goodsPicture;
    private String goodsTitle;
    private String shopName;
    private String goodsFormat;
    /**
     * Not a parameter of the full constructor, so after that constructor runs it stays 0 until
     * setRefundTag is called or a Parcel supplies it.
     */
    private int refundTag;

    /**
     * Assigns eleven of the twelve fields; every value is stored as given, with no null or range
     * checks.
     */
    public OrderContent(long opTime, String orderID, String goodsID, double fee, int goodsNumber, double goodsPrice, String shopID, String goodsPicture, String goodsTitle, String shopName, String goodsFormat) {
        this.opTime = opTime;
        this.orderID = orderID;
        this.goodsID = goodsID;
        this.fee = fee;
        this.goodsNumber = goodsNumber;
        this.goodsPrice = goodsPrice;
        this.shopID = shopID;
        this.goodsPicture = goodsPicture;
        this.goodsTitle = goodsTitle;
        this.shopName = shopName;
        this.goodsFormat = goodsFormat;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsFormat() {
        return goodsFormat;
    }

    public void setGoodsFormat(String goodsFormat) {
        this.goodsFormat = goodsFormat;
    }

    public int getRefundTag() {
        return refundTag;
    }

    public void setRefundTag(int refundTag) {
        this.refundTag = refundTag;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes opTime first and refundTag last; flags is not used. Because refundTag is written, it
     * survives a round trip even though the full constructor never sets it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.opTime);
        dest.writeString(this.orderID);
        dest.writeString(this.goodsID);
        dest.writeDouble(this.fee);
        dest.writeInt(this.goodsNumber);
        dest.writeDouble(this.goodsPrice);
        dest.writeString(this.shopID);
        dest.writeString(this.goodsPicture);
        dest.writeString(this.goodsTitle);
        dest.writeString(this.shopName);
        dest.writeString(this.goodsFormat);
        dest.writeInt(this.refundTag);
    }

    /**
     * Fields start as 0, 0.0 or null until setters fill them.
     */
    public OrderContent() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. For example, after
     * opTime (a long), the next two reads must be strings, for orderID and goodsID. Any mismatch
     * misaligns every later field.
     */
    protected OrderContent(Parcel in) {
        this.opTime = in.readLong();
        this.orderID = in.readString();
        this.goodsID = in.readString();
        this.fee = in.readDouble();
        this.goodsNumber = in.readInt();
        this.goodsPrice = in.readDouble();
        this.shopID = in.readString();
        this.goodsPicture = in.readString();
        this.goodsTitle = in.readString();
        this.shopName = in.readString();
        this.goodsFormat = in.readString();
        this.refundTag = in.readInt();
    }

    /**
     * The framework finds this public static final CREATOR by name. It builds instances through
     * the Parcel constructor, and typed arrays through newArray.
     */
    public static final Creator<OrderContent> CREATOR = new Creator<OrderContent>() {
        @Override
        public OrderContent createFromParcel(Parcel source) {
            return new OrderContent(source);
        }

        @Override
        public OrderContent[] newArray(int size) {
            return new OrderContent[size];
        }
    };
}
