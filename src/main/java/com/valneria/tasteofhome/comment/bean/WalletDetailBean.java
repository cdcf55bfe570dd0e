/*
 * Holds one wallet record as nine plain fields that can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two must stay in step, because
 * Parcel values carry no names. The public constructor and setters fill the fields directly, and
 * toString prints all of them for logging.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletDetailBean implements Parcelable {

    String orderID;
    long money;
    String cardID;
    long startTime;
    String activationCode;
    long endTime;
    int activation;
    long userID;
    long buyer;

    public WalletDetailBean(String orderID, long money, String cardID, long startTime, String activationCode, long endTime, int activation, long userID, long buyer) {
        this.orderID = orderID;
        this.money = money;
        this.cardID = cardID;
        this.startTime = startTime;
        this.activationCode = activationCode;
        this.endTime = endTime;
        this.activation = activation;
        this.userID = userID;
        this.buyer = buyer;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, long, string, long,
     * string, long, int, long, long. A new field has to go at the same position in both methods,
     * or every later value is read from the wrong slot.
     */
    protected WalletDetailBean(Parcel in) {
        orderID = in.readString();
        money = in.readLong();
        cardID = in.readString();
        startTime = in.readLong();
        activationCode = in.readString();
        endTime = in.readLong();
        activation = in.readInt();
        userID = in.readLong();
        buyer = in.readLong();
    }

    /**
     * Lets the framework rebuild instances from a Parcel and size arrays of them; Android finds
     * this field by its exact name, CREATOR.
     */
    public static final Creator<WalletDetailBean> CREATOR = new Creator<WalletDetailBean>() {
        @Override
        public WalletDetailBean createFromParcel(Parcel in) {
            return new WalletDetailBean(in);
        }

        @Override
        public WalletDetailBean[] newArray(int size) {
            return new WalletDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout; a null string is written as null and read back
        // as null.
        dest.writeString(orderID);
        dest.writeLong(money);
        dest.writeString(cardID);
        dest.writeLong(startTime);
        dest.writeString(activationCode);
        dest.writeLong(endTime);
        dest.writeInt(activation);
        dest.writeLong(userID);
        dest.writeLong(buyer);
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getBuyer() {
        return buyer;
    }

    public void setBuyer(long buyer) {
        this.buyer = buyer;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty value shows as '' and a null one as
        // 'null'.
        return "WalletDetailBean{" +
                "orderID='" + orderID + '\'' +
                ", money=" + money +
                ", cardID='" + cardID + '\'' +
                ", startTime=" + startTime +
                ", activationCode='" + activationCode + '\'' +
                ", endTime=" + endTime +
                ", activation=" + activation +
                ", userID=" + userID +
                ", buyer=" + buyer +
                '}';
    }
}
