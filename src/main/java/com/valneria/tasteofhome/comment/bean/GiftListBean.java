/*
 * Holds eleven fields (strings, longs for orderID, number and opTime, and ints for station and
 * invoice) and parcels them for passing between Android components. The no-argument constructor
 * leaves every field at its default so callers can fill it with setters, while the full
 * constructor sets all eleven at once. writeToParcel and the protected Parcel constructor must
 * keep the same sequence of typed writes and reads, because the parcel stores only values in
 * order, not names.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftListBean implements Parcelable {

    /**
     * Leaves every String null and every long and int at 0. A bean parcelled straight after this
     * round-trips those defaults, with the strings coming back as null.
     */
    public GiftListBean() {
    }

    /**
     * Arguments are taken in declaration order, which is also the parcel order, so a call reads in
     * the same sequence as writeToParcel.
     */
    public GiftListBean(String money, String voHead, long orderID, String voAddress, String voDetail, long number, String voPhone, long opTime, int station, int invoice, String voMoney) {
        this.money = money;
        this.voHead = voHead;
        this.orderID = orderID;
        this.voAddress = voAddress;
        this.voDetail = voDetail;
        this.number = number;
        this.voPhone = voPhone;
        this.opTime = opTime;
        this.station = station;
        this.invoice = invoice;
        this.voMoney = voMoney;
    }

    /**
     * The String fields may be null. The long and int fields cannot be null and read 0 until set.
     */
    String money;
    String voHead;
    long orderID;
    String voAddress;
    String voDetail;
    long number;
    String voPhone;
    long opTime;
    int station;
    int invoice;
    String voMoney;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVoHead() {
        return voHead;
    }

    public void setVoHead(String voHead) {
        this.voHead = voHead;
    }

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public String getVoAddress() {
        return voAddress;
    }

    public void setVoAddress(String voAddress) {
        this.voAddress = voAddress;
    }

    public String getVoDetail() {
        return voDetail;
    }

    public void setVoDetail(String voDetail) {
        this.voDetail = voDetail;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getVoPhone() {
        return voPhone;
    }

    public void setVoPhone(String voPhone) {
        this.voPhone = voPhone;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getVoMoney() {
        return voMoney;
    }

    public void setVoMoney(String voMoney) {
        this.voMoney = voMoney;
    }


    /**
     * Type sequence is string, string, long, string, string, long, string, long, int, int, string.
     * Each read must match the type written at that slot. For example, reading orderID with
     * readInt instead of readLong would leave four bytes behind and misalign voAddress and
     * everything after it.
     */
    protected GiftListBean(Parcel in) {
        money = in.readString();
        voHead = in.readString();
        orderID = in.readLong();
        voAddress = in.readString();
        voDetail = in.readString();
        number = in.readLong();
        voPhone = in.readString();
        opTime = in.readLong();
        station = in.readInt();
        invoice = in.readInt();
        voMoney = in.readString();
    }

    /**
     * Android reads this public static field by name to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<GiftListBean> CREATOR = new Creator<GiftListBean>() {
        @Override
        public GiftListBean createFromParcel(Parcel in) {
            return new GiftListBean(in);
        }

        @Override
        public GiftListBean[] newArray(int size) {
            return new GiftListBean[size];
        }
    };

    @Override
    public String toString() {
        // Numbers print unquoted and strings quoted, so a bean from the no-argument constructor
        // prints orderID=0 and money='null'.
        return "GiftListBean{" +
                "money='" + money + '\'' +
                ", voHead='" + voHead + '\'' +
                ", orderID=" + orderID +
                ", voAddress='" + voAddress + '\'' +
                ", voDetail='" + voDetail + '\'' +
                ", number=" + number +
                ", voPhone='" + voPhone + '\'' +
                ", opTime=" + opTime +
                ", station=" + station +
                ", invoice=" + invoice +
                ", voMoney='" + voMoney + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added, removed or reordered here needs the same change in the Parcel
        // constructor, or every later value is read into the wrong field.
        dest.writeString(money);
        dest.writeString(voHead);
        dest.writeLong(orderID);
        dest.writeString(voAddress);
        dest.writeString(voDetail);
        dest.writeLong(number);
        dest.writeString(voPhone);
        dest.writeLong(opTime);
        dest.writeInt(station);
        dest.writeInt(invoice);
        dest.writeString(voMoney);
    }
}
