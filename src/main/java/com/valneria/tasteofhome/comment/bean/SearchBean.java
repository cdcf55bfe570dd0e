package com.valneria.tasteofhome.comment.bean;

/**
 * A goods of a brand (goodsUrl brandGoods). goodsPrice is text, as BigDecimal reads it.
 */
public class SearchBean {
    private String goodsID;
    private String goodsPicture;
    private String goodsTitle;
    private String goodsPrice;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
