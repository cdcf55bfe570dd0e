package com.valneria.tasteofhome.comment.bean;

/**
 * An ad picture of a goods page banner (goodsUrl shopADS).
 */
public class AdsBean {
    private String picture;
    private String url;
    private long opTime;

    public AdsBean() {
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }
}
