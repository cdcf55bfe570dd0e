/*
 * Holds eight string fields and one int flag for a gift-card form, and carries them between
 * Android components as a Parcelable. writeToParcel writes the eight strings from startTime to
 * endTime and then activation as an int. The protected Parcel constructor reads them back in that
 * exact order, and CREATOR is what the framework calls to run it.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftFormBean implements Parcelable {

    String startTime;
    String userID;
    String orderID;
    String cardID;
    String activationCode;
    String buyer;
    /**
     * Money is kept as text, so no numeric parsing, rounding or formatting happens here; it
     * round-trips through the parcel unchanged.
     */
    String money;
    String endTime;
    /**
     * activation is the only primitive field. It cannot be null, and it is parcelled with writeInt
     * rather than writeString.
     */
    int activation;

    public GiftFormBean(String startTime, String userID, String orderID, String cardID, String activationCode, String buyer, String money, String endTime, int activation) {
        this.startTime = startTime;
        this.userID = userID;
        this.orderID = orderID;
        this.cardID = cardID;
        this.activationCode = activationCode;
        this.buyer = buyer;
        this.money = money;
        this.endTime = endTime;
        this.activation = activation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    /**
     * Must mirror writeToParcel: eight readString calls and then one readInt. Reading the int any
     * earlier would consume string data as the flag and shift every later field.
     */
    protected GiftFormBean(Parcel in) {
        startTime = in.readString();
        userID = in.readString();
        orderID = in.readString();
        cardID = in.readString();
        activationCode = in.readString();
        buyer = in.readString();
        money = in.readString();
        endTime = in.readString();
        activation = in.readInt();
    }

    /**
     * Public static field that Android looks up by name to unparcel this class; it runs the
     * protected Parcel constructor.
     */
    public static final Creator<GiftFormBean> CREATOR = new Creator<GiftFormBean>() {
        @Override
        public GiftFormBean createFromParcel(Parcel in) {
            return new GiftFormBean(in);
        }

        @Override
        public GiftFormBean[] newArray(int size) {
            return new GiftFormBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(userID);
        dest.writeString(orderID);
        dest.writeString(cardID);
        dest.writeString(activationCode);
        dest.writeString(buyer);
        dest.writeString(money);
        dest.writeString(endTime);
        dest.writeInt(activation);
    }

    @Override
    public String toString() {
        // activation prints without quotes because it is an int; the string fields are quoted, so
        // a null one appears as 'null'.
        return "GiftFormBean{" +
                "startTime='" + startTime + '\'' +
                ", userID='" + userID + '\'' +
                ", orderID='" + orderID + '\'' +
                ", cardID='" + cardID + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", buyer='" + buyer + '\'' +
                ", money='" + money + '\'' +
                ", endTime='" + endTime + '\'' +
                ", activation=" + activation +
                '}';
    }
}
