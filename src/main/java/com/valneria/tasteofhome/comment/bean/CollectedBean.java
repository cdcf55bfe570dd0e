/*
 * Holds one collected goods entry; its id and title can be set, while the picture and the price, a
 * double, are read only.
 */
package com.valneria.tasteofhome.comment.bean;

/**
 * A collected goods (accountUrl collectionList).
 */
public class CollectedBean {
    private String goodsID;
    private String goodsTitle;
    private String goodsPicture;
    private double goodsPrice;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }
}
