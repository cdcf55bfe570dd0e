package com.valneria.tasteofhome.comment.bean;

import java.util.List;

/**
 * An order with its goods (orderUrl orderList, refundList). orderInfos holds the totals the
 * client works out for display.
 */
public class Order {
    private OrderBean order;
    private List<OrderContent> orderContent;
    private transient String[] orderInfos;

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderContent> getOrderContent() {
        return orderContent;
    }

    public String[] getOrderInfos() {
        return orderInfos;
    }

    public void setOrderInfos(String[] orderInfos) {
        this.orderInfos = orderInfos;
    }
}
