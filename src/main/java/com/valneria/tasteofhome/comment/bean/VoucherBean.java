/*
 * Passes one coupon between screens as a Parcelable. writeToParcel writes id, amount, both times
 * and the valid flag in that order, and the Parcel constructor reached through CREATOR reads them
 * back the same way.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the user (walletUrl walletList type 0). valid 0 means used.
 */
public class VoucherBean implements Parcelable {
    private String couponID;
    /**
     * An int, so amounts carry no fraction.
     */
    private int money;
    /**
     * Start and end are longs and travel as longs, so readLong must meet writeLong at the same
     * place.
     */
    private long startTime;
    private long endTime;
    private int valid;

    public VoucherBean() {
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getValid() {
        return valid;
    }

    protected VoucherBean(Parcel in) {
        couponID = in.readString();
        money = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        valid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponID);
        dest.writeInt(money);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(valid);
    }

    @Override
    public int describeContents() {
        // 0, as no field is a file descriptor.
        return 0;
    }

    public static final Creator<VoucherBean> CREATOR = new Creator<VoucherBean>() {
        @Override
        public VoucherBean createFromParcel(Parcel in) {
            return new VoucherBean(in);
        }

        @Override
        public VoucherBean[] newArray(int size) {
            return new VoucherBean[size];
        }
    };
}
