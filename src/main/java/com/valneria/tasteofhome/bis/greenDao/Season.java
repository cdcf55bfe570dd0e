/*
 * Plain entity holding a goods ID and title. It has a no-argument constructor and setters, used
 * when rows are loaded field by field, and a full constructor for building a record in one step.
 */
package com.valneria.tasteofhome.bis.greenDao;

/**
 * Entity mapped to table "SEASON": a goods whose pre-sale reminder is on.
 */
public class Season {

    private String goodsID;
    private String goodsTitle;

    public Season() {
    }

    public Season(String goodsID, String goodsTitle) {
        this.goodsID = goodsID;
        this.goodsTitle = goodsTitle;
    }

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
}
