/*
 * Holds one cart line as the server sends it. Setters exist only for the goods id, the quantity
 * and the local selection flag, so these are the fields the client can change.
 */
package com.valneria.tasteofhome.comment.bean;

/**
 * A goods line of the cart (cartUrl cartList). childSelected is the client's selection only.
 */
public class CartGoodsBean {
    private String cartID;
    private String goodsID;
    private String goodsName;
    private String goodsFormat;
    private String goodsPicture;
    /**
     * Price of one item; the quantity is kept apart in goodsNumber.
     */
    private double goodsPrice;
    private int goodsNumber;
    /**
     * Starts false, so every line begins unselected.
     */
    private boolean childSelected;

    public String getCartID() {
        return cartID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsFormat() {
        return goodsFormat;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public boolean isChildSelected() {
        return childSelected;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }
}
