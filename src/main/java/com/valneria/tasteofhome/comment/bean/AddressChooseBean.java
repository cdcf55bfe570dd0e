/*
 * Carries one delivery address between screens as a Parcelable. writeToParcel writes the seven
 * strings and the flag in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Every field but addrID can be changed through a setter.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user (accountUrl addrList). isDefault 1 marks the default one.
 */
public class AddressChooseBean implements Parcelable {
    private String addrID;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    private int isDefault;

    /**
     * An empty bean for the setters to fill, leaving addrID null.
     */
    public AddressChooseBean() {
    }

    public String getAddrID() {
        return addrID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Reads must follow the order of writeToParcel exactly, with the strings first and the int
     * last; a field added to one side and not the other shifts every later value.
     */
    protected AddressChooseBean(Parcel in) {
        addrID = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        address = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addrID);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        // 0, as no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild beans, and newArray sizes arrays of
     * them.
     */
    public static final Creator<AddressChooseBean> CREATOR = new Creator<AddressChooseBean>() {
        @Override
        public AddressChooseBean createFromParcel(Parcel in) {
            return new AddressChooseBean(in);
        }

        @Override
        public AddressChooseBean[] newArray(int size) {
            return new AddressChooseBean[size];
        }
    };
}
