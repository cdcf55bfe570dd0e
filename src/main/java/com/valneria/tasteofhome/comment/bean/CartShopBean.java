/*
 * Groups a list of CartGoodsBean entries under one shop together with a selection flag, as a plain
 * mutable holder with nothing beyond accessors and toString.
 */
package com.valneria.tasteofhome.comment.bean;

import java.util.List;

public class CartShopBean {
    private boolean isGroupSelected;
    private String shopID;
    private String shopName;
    /**
     * The list is stored by reference in both the constructor and setCartList, so later changes
     * made through the caller's list show up here. It is null after the no-arg constructor.
     */
    private List<CartGoodsBean> cartList;

    public CartShopBean() {
    }

    public CartShopBean(boolean isGroupSelected, String shopID, String shopName, List<CartGoodsBean> cartList) {
        this.isGroupSelected = isGroupSelected;
        this.shopID = shopID;
        this.shopName = shopName;
        this.cartList = cartList;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    /**
     * Only stores the flag; it does not change anything in the entries of cartList.
     */
    public void setGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<CartGoodsBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartGoodsBean> cartList) {
        this.cartList = cartList;
    }

    /**
     * Renders cartList through the list's own toString and prints "null" when no list is set.
     */
    @Override
    public String toString() {
        return "CartShopBean{" +
                "isGroupSelected=" + isGroupSelected +
                ", shopID='" + shopID + '\'' +
                ", shopName='" + shopName + '\'' +
                ", cartList=" + cartList +
                '}';
    }
}
