/*
 * Holds the shipping details for one order and serializes them to an Android Parcel. These cover
 * receiver and address fields, express details, a fee, a weight and a delivery time. writeToParcel
 * and the protected Parcel constructor handle the fourteen fields in one shared order. CartOrder
 * stores an instance with writeParcelable and recovers it through this class's CREATOR. Values are
 * stored as given, and deliveryTime and weight are kept as text rather than numbers.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartOrderLogistic implements Parcelable {

    private long opTime;
    private String orderID;
    private String receiver;
    private int station;
    private String receiverAddress;
    private String expressCompany;
    private double fee;
    private String expressNumber;
    /**
     * A String, unlike the long opTime, so no parsing or ordering happens here.
     */
    private String deliveryTime;
    /**
     * A separate string from orderID. Nothing checks that either one is set or that they differ.
     */
    private String ID;
    private String fromAddress;
    private String expressKey;
    private String receiverPhone;
    /**
     * Held as text, so any arithmetic on it needs parsing by the caller, and a malformed value is
     * stored without complaint.
     */
    private String weight;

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

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getExpressKey() {
        return expressKey;
    }

    public void setExpressKey(String expressKey) {
        this.expressKey = expressKey;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type sequence here (long, two Strings, int, two Strings, double, then seven Strings)
        // must match the Parcel constructor one for one.
        dest.writeLong(this.opTime);
        dest.writeString(this.orderID);
        dest.writeString(this.receiver);
        dest.writeInt(this.station);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.expressCompany);
        dest.writeDouble(this.fee);
        dest.writeString(this.expressNumber);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.ID);
        dest.writeString(this.fromAddress);
        dest.writeString(this.expressKey);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.weight);
    }

    /**
     * Unrelated to Parcel handling despite its position between the write and read code. It leaves
     * every String null and every number 0.
     */
    public CartOrderLogistic() {
    }

    /**
     * Mirrors writeToParcel field by field. Changing the order on only one side scrambles every
     * later field.
     */
    protected CartOrderLogistic(Parcel in) {
        this.opTime = in.readLong();
        this.orderID = in.readString();
        this.receiver = in.readString();
        this.station = in.readInt();
        this.receiverAddress = in.readString();
        this.expressCompany = in.readString();
        this.fee = in.readDouble();
        this.expressNumber = in.readString();
        this.deliveryTime = in.readString();
        this.ID = in.readString();
        this.fromAddress = in.readString();
        this.expressKey = in.readString();
        this.receiverPhone = in.readString();
        this.weight = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<CartOrderLogistic> CREATOR = new Parcelable.Creator<CartOrderLogistic>() {
        @Override
        public CartOrderLogistic createFromParcel(Parcel source) {
            return new CartOrderLogistic(source);
        }

        @Override
        public CartOrderLogistic[] newArray(int size) {
            return new CartOrderLogistic[size];
        }
    };
}
