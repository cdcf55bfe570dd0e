/*
 * Holds six numeric values (phase, money, cardID, station, progress and number) and passes them
 * between Android components through Parcelable. writeToParcel and the Parcel constructor keep an
 * identical field order, and the accessors set and return the values with no checks.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCardBean implements Parcelable {

    public static final Creator<GiftCardBean> CREATOR = new Creator<GiftCardBean>() {
        @Override
        public GiftCardBean createFromParcel(Parcel in) {
            return new GiftCardBean(in);
        }

        @Override
        public GiftCardBean[] newArray(int size) {
            return new GiftCardBean[size];
        }
    };

    int phase;
    /**
     * money is a double here, while GiftCardResultBean keeps money as an int, so moving a value
     * between the two classes needs a conversion.
     */
    double money;
    long cardID;
    int station;
    int progress;
    int number;

    /**
     * This is the only public constructor and it needs all six values; there is no no-arg
     * constructor, so an instance cannot be created empty.
     */
    public GiftCardBean(int phase, double money, long cardID, int station, int progress, int number) {
        this.phase = phase;
        this.money = money;
        this.cardID = cardID;
        this.station = station;
        this.progress = progress;
        this.number = number;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Reads an int, a double, a long and then three ints, matching writeToParcel. The types must
     * line up as well as the order, since reading a long where a double was written returns a
     * wrong value without any error.
     */
    protected GiftCardBean(Parcel in) {
        phase = in.readInt();
        money = in.readDouble();
        cardID = in.readLong();
        station = in.readInt();
        progress = in.readInt();
        number = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(phase);
        parcel.writeDouble(money);
        parcel.writeLong(cardID);
        parcel.writeInt(station);
        parcel.writeInt(progress);
        parcel.writeInt(number);
    }

    @Override
    public String toString() {
        return "GiftCardBean{" +
                "phase=" + phase +
                ", money=" + money +
                ", cardID=" + cardID +
                ", station=" + station +
                ", progress=" + progress +
                ", number=" + number +
                '}';
    }
}
