// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: one fix, with its
// result type (161 = network fix, 167 = failed), position and address parts.
package com.baidu.location;

public class BDLocation {

    static final int TypeNetWorkLocation = 161;
    static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(int locType, double latitude, double longitude, String province, String city, String district) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The address as one line, e.g. "浙江省温州市鹿城区"; null without a fix. */
    public String getAddrStr() {
        if (province == null) {
            return null;
        }
        return province + (city == null ? "" : city) + (district == null ? "" : district);
    }
}
