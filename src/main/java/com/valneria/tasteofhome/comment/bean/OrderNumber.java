package com.valneria.tasteofhome.comment.bean;

/**
 * The count of the user's orders in one state (orderUrl orderNumber).
 */
public class OrderNumber {
    private int number;

    public int getNumber() {
        return number;
    }
}
