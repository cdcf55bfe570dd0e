/*
 * One shared holder for the parts of the user's located address. The province, city and district
 * getters return fixed defaults when no usable value is set. Township and community are returned
 * as stored, and address never returns null.
 */
package com.valneria.tasteofhome.comment.api;

import android.text.TextUtils;

/**
 * 用于记录用户定位地址
 */
public class UserLocation {
    private static UserLocation instance = null;

    /**
     * Created on the first call, then the same instance is returned on every later call.
     */
    public static UserLocation getInstance() {
        if (instance == null) {
            instance = new UserLocation();
        }
        return instance;
    }

    private UserLocation() {
    }

    private String province;
    private String city;
    private String district;
    private String township;
    private String community;
    private String address;
    //用于记录是否开启了定位功能
    private boolean locationEnabled = false;

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public String getProvince() {
        // A null or empty province falls back to the default. The district getter differs: it
        // keeps an empty string.
        return TextUtils.isEmpty(province) ? "浙江省" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return TextUtils.isEmpty(city) ? "温州市" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        // Only a district never set falls back; a municipality's district is set to "" on purpose.
        return district == null ? "平阳县" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getAddress() {
        // Both null and empty are returned as an empty string.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
