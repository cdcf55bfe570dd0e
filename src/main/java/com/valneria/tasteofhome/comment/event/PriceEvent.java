/*
 * Carries one int orderType, given to its only constructor, and exposes it through getOrderType
 * and toString.
 */
package com.valneria.tasteofhome.comment.event;

public class PriceEvent {
   int orderType;

    public PriceEvent(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    @Override
    public String toString() {
        return "PriceEvent{" +
                ", orderType=" + orderType +
                '}';
    }
}
