/*
 * Holds the thirteen order-level fields of a single order and flattens them into an Android Parcel
 * and back. These cover the amount, messages, IDs, status numbers and shop name. Values are set
 * through setters with no checks. writeToParcel and the protected Parcel constructor walk the
 * fields in one fixed order with matching primitive types. CartOrder embeds an instance through
 * writeParcelable and rebuilds it through this class's CREATOR.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartOrderBean implements Parcelable {

    /**
     * A double, so sums of decimal amounts carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double fee;
    private String message;
    private long opTime;
    private int transactionType;
    private String userID;
    private String orderID;
    private String shopID;
    private String pin;
    private int station;
    private String invoice;
    private String transactionNumber;
    private String congratulations;
    private String shopName;

    /**
     * The only public constructor takes no arguments, leaving every String null and every number 0
     * until a setter runs.
     */
    public CartOrderBean() {
    }


    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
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

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getCongratulations() {
        return congratulations;
    }

    public void setCongratulations(String congratulations) {
        this.congratulations = congratulations;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor, by type:
        // double, String, long, int, four Strings, int, then four Strings. A new field must be
        // inserted at the same position on both sides, or every later field is read as the wrong
        // type.
        dest.writeDouble(this.fee);
        dest.writeString(this.message);
        dest.writeLong(this.opTime);
        dest.writeInt(this.transactionType);
        dest.writeString(this.userID);
        dest.writeString(this.orderID);
        dest.writeString(this.shopID);
        dest.writeString(this.pin);
        dest.writeInt(this.station);
        dest.writeString(this.invoice);
        dest.writeString(this.transactionNumber);
        dest.writeString(this.congratulations);
        dest.writeString(this.shopName);
    }

    /**
     * Mirrors writeToParcel step for step. readString returns null where a null string was
     * written, so nulls survive the round trip.
     */
    protected CartOrderBean(Parcel in) {
        this.fee = in.readDouble();
        this.message = in.readString();
        this.opTime = in.readLong();
        this.transactionType = in.readInt();
        this.userID = in.readString();
        this.orderID = in.readString();
        this.shopID = in.readString();
        this.pin = in.readString();
        this.station = in.readInt();
        this.invoice = in.readString();
        this.transactionNumber = in.readString();
        this.congratulations = in.readString();
        this.shopName = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<CartOrderBean> CREATOR = new Parcelable.Creator<CartOrderBean>() {
        @Override
        public CartOrderBean createFromParcel(Parcel source) {
            return new CartOrderBean(source);
        }

        @Override
        public CartOrderBean[] newArray(int size) {
            return new CartOrderBean[size];
        }
    };
}
