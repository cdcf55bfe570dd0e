package com.valneria.tasteofhome.comment.bean;

/**
 * A county of a city in the area data.
 */
public class County {
    private String n;

    public String getN() {
        return n;
    }
}
