/*
 * Holds a fixed set of fields (phase, luckyNumber, winnerPhone, money, participateTime, cardID,
 * station, winnerPhoto) and carries them between Android components through Parcelable.
 * writeToParcel and the Parcel constructor follow one shared sequence of strings mixed with longs
 * and ints, and toString renders every field. There is no logic beyond plain accessors.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCardResultBean implements Parcelable {

    public static final Creator<GiftCardResultBean> CREATOR = new Creator<GiftCardResultBean>() {
        @Override
        public GiftCardResultBean createFromParcel(Parcel in) {
            return new GiftCardResultBean(in);
        }

        @Override
        public GiftCardResultBean[] newArray(int size) {
            return new GiftCardResultBean[size];
        }
    };

    /**
     * phase is a String here, while GiftCardBean keeps phase as an int, so values copied between
     * the two classes need conversion.
     */
    String phase;
    long luckyNumber;
    String winnerPhone;
    /**
     * money is an int, so a value taken from the double money of GiftCardBean loses its fraction
     * when cast, for example 9.9 becomes 9.
     */
    int money;
    /**
     * participateTime is a plain long with no unit or range check in this class.
     */
    long participateTime;
    long cardID;
    int station;
    String winnerPhoto;

    /**
     * Leaves the strings null and the numbers 0. Null strings survive a parcel round trip as null.
     */
    public GiftCardResultBean() {
    }

    public GiftCardResultBean(String phase, long luckyNumber, String winnerPhone, int money, long participateTime, long cardID, int station, String winnerPhoto) {
        this.phase = phase;
        this.luckyNumber = luckyNumber;
        this.winnerPhone = winnerPhone;
        this.money = money;
        this.participateTime = participateTime;
        this.cardID = cardID;
        this.station = station;
        this.winnerPhoto = winnerPhoto;
    }

    /**
     * Reads String, long, String, int, long, long, int, String in the order writeToParcel writes
     * them. Changing one side without the other shifts every later field.
     */
    protected GiftCardResultBean(Parcel in) {
        phase = in.readString();
        luckyNumber = in.readLong();
        winnerPhone = in.readString();
        money = in.readInt();
        participateTime = in.readLong();
        cardID = in.readLong();
        station = in.readInt();
        winnerPhoto = in.readString();
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public long getLuckyNumber() {
        return luckyNumber;
    }

    public void setLuckyNumber(long luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public String getWinnerPhone() {
        return winnerPhone;
    }

    public void setWinnerPhone(String winnerPhone) {
        this.winnerPhone = winnerPhone;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getParticipateTime() {
        return participateTime;
    }

    public void setParticipateTime(long participateTime) {
        this.participateTime = participateTime;
    }

    public long getCardID() {
        return cardID;
    }

    public void setCardID(long cardID) {
        this.cardID = cardID;
    }

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public String getWinnerPhoto() {
        return winnerPhoto;
    }

    public void setWinnerPhoto(String winnerPhoto) {
        this.winnerPhoto = winnerPhoto;
    }

    /**
     * Includes winnerPhone and winnerPhoto verbatim, so anything that prints this object shows
     * those values exactly as stored.
     */
    @Override
    public String toString() {
        return "GiftCardResultBean{" +
                "phase='" + phase + '\'' +
                ", luckyNumber=" + luckyNumber +
                ", winnerPhone='" + winnerPhone + '\'' +
                ", money=" + money +
                ", participateTime=" + participateTime +
                ", cardID=" + cardID +
                ", station=" + station +
                ", winnerPhoto='" + winnerPhoto + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and the eight writes must stay in step with the Parcel
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(phase);
        parcel.writeLong(luckyNumber);
        parcel.writeString(winnerPhone);
        parcel.writeInt(money);
        parcel.writeLong(participateTime);
        parcel.writeLong(cardID);
        parcel.writeInt(station);
        parcel.writeString(winnerPhoto);
    }
}
