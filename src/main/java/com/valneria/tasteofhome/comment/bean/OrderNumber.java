package com.valneria.tasteofhome.comment.bean;

/**
 * The count of the user's orders in one state (orderUrl orderNumber).
 */
public class OrderNumber {
    private int number;

    public OrderNumber() {
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
