/*
 * Plain holder of one address entry's strings: header, province, city, county and count.
 * AddressAdapter lists county as the row name and shows header above a row when it differs from
 * the previous row's header.
 */
package com.valneria.tasteofhome.bis.search.bean;

public class AddressBean {

    private String header;
    private String province;
    private String city;
    private String county;
    /**
     * Kept as a string; nothing here parses it as a number.
     */
    private String count;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Includes all five fields, with null ones printed as null.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "header='" + header + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
