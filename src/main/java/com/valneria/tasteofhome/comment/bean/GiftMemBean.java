/*
 * Holds photo, phone, chance and time as strings plus opTime and userID as longs, and parcels them
 * so they can be passed between Android components. The single public constructor sets all six
 * fields. writeToParcel writes them with time last, and the protected Parcel constructor reads
 * them back in that same order.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftMemBean implements Parcelable {

    String userPhoto;
    long opTime;
    String userPhone;
    String chance;
    long userID;

    /**
     * No checks are made, so any string may be null and the longs take whatever the caller passes.
     */
    public GiftMemBean(String userPhoto, long opTime, String userPhone, String chance, long userID, String time) {
        this.userPhoto = userPhoto;
        this.opTime = opTime;
        this.userPhone = userPhone;
        this.chance = chance;
        this.userID = userID;
        this.time = time;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getChance() {
        return chance;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared after the accessors but parcelled last, after userID, in both writeToParcel and the
     * Parcel constructor.
     */
    String time;

    /**
     * Type sequence is string, long, string, string, long, string, and it must match writeToParcel
     * slot for slot. A string read where a long was written misaligns every later field.
     */
    protected GiftMemBean(Parcel in) {
        userPhoto = in.readString();
        opTime = in.readLong();
        userPhone = in.readString();
        chance = in.readString();
        userID = in.readLong();
        time = in.readString();
    }

    /**
     * Public static field that Android looks up by name to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<GiftMemBean> CREATOR = new Creator<GiftMemBean>() {
        @Override
        public GiftMemBean createFromParcel(Parcel in) {
            return new GiftMemBean(in);
        }

        @Override
        public GiftMemBean[] newArray(int size) {
            return new GiftMemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userPhoto);
        dest.writeLong(opTime);
        dest.writeString(userPhone);
        dest.writeString(chance);
        dest.writeLong(userID);
        dest.writeString(time);
    }

    @Override
    public String toString() {
        return "GiftMemBean{" +
                "userPhoto='" + userPhoto + '\'' +
                ", opTime=" + opTime +
                ", userPhone='" + userPhone + '\'' +
                ", chance='" + chance + '\'' +
                ", userID=" + userID +
                '}';
    }
}
