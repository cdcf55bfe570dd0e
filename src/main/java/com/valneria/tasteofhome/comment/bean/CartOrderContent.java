/*
 * Describes one line of an order: an item with its count, price, format, title and picture, tied
 * to order and shop IDs. It round-trips that line through an Android Parcel. CartOrder writes a
 * list of these with writeTypedList and rebuilds it with createTypedArrayList. That call uses this
 * class's CREATOR, which runs the protected Parcel constructor once per element. The constructor
 * reads the eleven fields in the same order and with the same types that writeToParcel writes
 * them.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartOrderContent implements Parcelable {

    /**
     * Kept apart from goodsPrice and goodsNumber. Nothing here derives one from the others, so
     * whatever sets them must keep them consistent.
     */
    private double fee;
    private long opTime;
    private String orderID;
    private String shopID;
    private String shopName;
    /**
     * An int with no range check, so zero or negative counts are stored as given.
     */
    private int goodsNumber;
    private String goodsFormat;
    private String goodsPicture;
    private double goodsPrice;
    private String goodsTitle;
    private String goodsID;

    public CartOrderContent() {
    }

    /**
     * Eleven positional arguments, with adjacent Strings (orderID, shopID, shopName) and two
     * doubles (fee, goodsPrice). Swapping neighbours compiles without error, so match this order
     * exactly.
     */
    public CartOrderContent(double fee, long opTime, String orderID, String shopID, String shopName, int goodsNumber, String goodsFormat, String goodsPicture, double goodsPrice, String goodsTitle, String goodsID) {
        this.fee = fee;
        this.opTime = opTime;
        this.orderID = orderID;
        this.shopID = shopID;
        this.shopName = shopName;
        this.goodsNumber = goodsNumber;
        this.goodsFormat = goodsFormat;
        this.goodsPicture = goodsPicture;
        this.goodsPrice = goodsPrice;
        this.goodsTitle = goodsTitle;
        this.goodsID = goodsID;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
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

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsFormat() {
        return goodsFormat;
    }

    public void setGoodsFormat(String goodsFormat) {
        this.goodsFormat = goodsFormat;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader must consume values in this exact sequence: double, long, three Strings, int,
        // two Strings, double, two Strings. Any mismatch shifts every later field.
        dest.writeDouble(this.fee);
        dest.writeLong(this.opTime);
        dest.writeString(this.orderID);
        dest.writeString(this.shopID);
        dest.writeString(this.shopName);
        dest.writeInt(this.goodsNumber);
        dest.writeString(this.goodsFormat);
        dest.writeString(this.goodsPicture);
        dest.writeDouble(this.goodsPrice);
        dest.writeString(this.goodsTitle);
        dest.writeString(this.goodsID);
    }

    /**
     * Called once per list element by createTypedArrayList through CREATOR. Each read consumes
     * exactly what the matching write produced.
     */
    protected CartOrderContent(Parcel in) {
        this.fee = in.readDouble();
        this.opTime = in.readLong();
        this.orderID = in.readString();
        this.shopID = in.readString();
        this.shopName = in.readString();
        this.goodsNumber = in.readInt();
        this.goodsFormat = in.readString();
        this.goodsPicture = in.readString();
        this.goodsPrice = in.readDouble();
        this.goodsTitle = in.readString();
        this.goodsID = in.readString();
    }

    /**
     * Android finds this static field by name when a typed list of these is rebuilt.
     */
    public static final Parcelable.Creator<CartOrderContent> CREATOR = new Parcelable.Creator<CartOrderContent>() {
        @Override
        public CartOrderContent createFromParcel(Parcel source) {
            return new CartOrderContent(source);
        }

        @Override
        public CartOrderContent[] newArray(int size) {
            return new CartOrderContent[size];
        }
    };
}
