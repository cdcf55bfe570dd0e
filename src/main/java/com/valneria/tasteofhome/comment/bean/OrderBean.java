/*
 * Holds one order's amounts, identifiers and text fields as a mutable bean that Android can pass
 * between components inside a Parcel. Getters and setters read and store each field directly, with
 * no checks. writeToParcel and the Parcel constructor must handle the fields in the same order and
 * with the same primitive types, because a Parcel is read back by position, not by name. CREATOR
 * is how the framework rebuilds single instances and arrays from a Parcel.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {

    /**
     * The amount fields are doubles and are stored exactly as passed: no rounding, and negative
     * values or NaN are accepted.
     */
    private double giftcardFee;
    /**
     * Parceled with writeLong and readLong, so all 64 bits come back unchanged.
     */
    private long opTime;
    private String orderID;
    private int station;
    private String invoice;
    private double wxFee;
    private String congratulations;
    private double couponFee;
    private double fee;
    /**
     * Unlike the other amounts this one is a String, so it travels through writeString and
     * readString, and a null value comes back as null.
     */
    private String refundFee;
    private String message;
    private String userID;
    private int transactionType;
    private String shopID;
    private String pin;
    private double zfbFee;
    private String transactionNumber;
    private String profitOperation;
    private String shopName;

    public double getGiftcardFee() {
        return giftcardFee;
    }

    public void setGiftcardFee(double giftcardFee) {
        this.giftcardFee = giftcardFee;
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

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public double getWxFee() {
        return wxFee;
    }

    public void setWxFee(double wxFee) {
        this.wxFee = wxFee;
    }

    public String getCongratulations() {
        return congratulations;
    }

    public void setCongratulations(String congratulations) {
        this.congratulations = congratulations;
    }

    public double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public double getZfbFee() {
        return zfbFee;
    }

    public void setZfbFee(double zfbFee) {
        this.zfbFee = zfbFee;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getProfitOperation() {
        return profitOperation;
    }

    public void setProfitOperation(String profitOperation) {
        this.profitOperation = profitOperation;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one after another and ignores flags. For example, giftcardFee goes first
     * as 8 bytes, then opTime as 8 bytes, then orderID as a string, so the reader must take a
     * double, then a long, then a string in that order. Moving or adding a field here without the
     * same change in OrderBean(Parcel) shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.giftcardFee);
        dest.writeLong(this.opTime);
        // Parcel.writeString accepts null, so unset String fields do not stop the write.
        dest.writeString(this.orderID);
        dest.writeInt(this.station);
        dest.writeString(this.invoice);
        dest.writeDouble(this.wxFee);
        dest.writeString(this.congratulations);
        dest.writeDouble(this.couponFee);
        dest.writeDouble(this.fee);
        dest.writeString(this.refundFee);
        dest.writeString(this.message);
        dest.writeString(this.userID);
        dest.writeInt(this.transactionType);
        dest.writeString(this.shopID);
        dest.writeString(this.pin);
        dest.writeDouble(this.zfbFee);
        dest.writeString(this.transactionNumber);
        dest.writeString(this.profitOperation);
        dest.writeString(this.shopName);
    }

    /**
     * Leaves the doubles at 0.0, the ints and the long at 0, and the Strings at null until a
     * setter is called.
     */
    public OrderBean() {
    }

    /**
     * Mirrors writeToParcel step by step: each read type and position must match the matching
     * write. Without this, a double read where a string was written would give garbage and
     * misalign every field after it.
     */
    protected OrderBean(Parcel in) {
        this.giftcardFee = in.readDouble();
        this.opTime = in.readLong();
        this.orderID = in.readString();
        this.station = in.readInt();
        this.invoice = in.readString();
        this.wxFee = in.readDouble();
        this.congratulations = in.readString();
        this.couponFee = in.readDouble();
        this.fee = in.readDouble();
        this.refundFee = in.readString();
        this.message = in.readString();
        this.userID = in.readString();
        this.transactionType = in.readInt();
        this.shopID = in.readString();
        this.pin = in.readString();
        this.zfbFee = in.readDouble();
        this.transactionNumber = in.readString();
        this.profitOperation = in.readString();
        this.shopName = in.readString();
    }

    /**
     * The framework looks up a public static final field named CREATOR to unparcel this type.
     * createFromParcel hands the Parcel to the constructor above, and newArray makes the typed
     * arrays the framework needs when it reads a list of these.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
