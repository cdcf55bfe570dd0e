/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through a Parcel always yields a new empty instance. CREATOR lets the
 * framework build it and arrays of it.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderLogistic implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public OrderLogistic() {
    }

    protected OrderLogistic(Parcel in) {
    }

    public static final Parcelable.Creator<OrderLogistic> CREATOR = new Parcelable.Creator<OrderLogistic>() {
        @Override
        public OrderLogistic createFromParcel(Parcel source) {
            return new OrderLogistic(source);
        }

        @Override
        public OrderLogistic[] newArray(int size) {
            return new OrderLogistic[size];
        }
    };
}
