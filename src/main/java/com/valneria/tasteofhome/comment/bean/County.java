package com.valneria.tasteofhome.comment.bean;

/**
 * A county of a city in the area data.
 */
public class County {
    private String n;

    public County() {
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
