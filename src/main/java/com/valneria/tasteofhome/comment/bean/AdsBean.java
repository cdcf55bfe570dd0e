package com.valneria.tasteofhome.comment.bean;

/**
 * An ad picture of a goods page banner (goodsUrl shopADS).
 */
public class AdsBean {
    private String picture;

    public String getPicture() {
        return picture;
    }
}
