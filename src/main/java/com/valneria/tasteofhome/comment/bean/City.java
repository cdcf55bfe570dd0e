/*
 * Plain holder pairing a string n with a County list s and a separate string list countyList, with
 * accessors and a toString.
 */
package com.valneria.tasteofhome.comment.bean;

import java.util.List;

public class City {

    private String n;
    private List<County> s;
    private List<String> countyList;

    public City() {
    }

    /**
     * Keeps both lists by reference. Nothing ties countyList to s, so keeping the two consistent
     * is up to the caller.
     */
    public City(String n, List<County> s, List<String> countyList) {
        this.n = n;
        this.s = s;
        this.countyList = countyList;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<County> getS() {
        return s;
    }

    public void setS(List<County> s) {
        this.s = s;
    }

    public List<String> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<String> countyList) {
        this.countyList = countyList;
    }

    @Override
    public String toString() {
        return "City{" +
                "n='" + n + '\'' +
                ", s=" + s +
                ", countyList=" + countyList +
                '}';
    }
}
