/*
 * Groups everything shown for one order's detail: a single logistic record, a list of goods lines,
 * an operation time, a transaction number and server contact fields. The two nested static classes
 * hold the logistic data and each goods line, and can be created without an outer instance. None
 * of the three classes implements Parcelable or Serializable, so unlike OrderBean they cannot be
 * put into a Bundle directly. All accessors read and store fields with no checks.
 */
package com.valneria.tasteofhome.comment.bean;

import java.util.List;

public class OrderDetailBean {

    /**
     * Null until setLogistic is called; getLogistic returns it as stored, so callers must handle
     * null.
     */
    private OrderDetailLogistic logistic;
    /**
     * Time value kept as a long; nothing here converts or checks it.
     */
    private long opTime;
    private String transactionNumber;
    private String serverPhone;
    private String serverID;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * changes made through either are seen by both. The list is null until set.
     */
    private List<OrderDetailContent> orderContent;

    public OrderDetailLogistic getLogistic() {
        return logistic;
    }

    public void setLogistic(OrderDetailLogistic logistic) {
        this.logistic = logistic;
    }

    public List<OrderDetailContent> getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(List<OrderDetailContent> orderContent) {
        this.orderContent = orderContent;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * Carries the delivery side of an order: receiver, addresses, express company, number and key,
     * station, fee and times. deliveryTime is a String while opTime is a long, so the two are not
     * interchangeable without conversion by the caller.
     */
    public static class OrderDetailLogistic {
        private String deliveryTime;
        private String receiver;
        private String orderID;
        private String receiverAddress;
        private String expressNumber;
        private String receiverPhone;
        private String expressKey;
        private long opTime;
        private String expressCompany;
        /**
         * Plain int, 0 by default. No meaning for its values is defined in this class.
         */
        private int station;
        private String fromAddress;
        /**
         * An all-capitals field with accessors getID and setID, so it is distinct from orderID.
         */
        private String ID;
        /**
         * Stored as a double with no rounding or range check.
         */
        private double fee;

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getExpressKey() {
            return expressKey;
        }

        public void setExpressKey(String expressKey) {
            this.expressKey = expressKey;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public int getStation() {
            return station;
        }

        public void setStation(int station) {
            this.station = station;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }
    }

    /**
     * One goods line in the detail view. It has the goods fields of OrderContent plus bussinessID,
     * autoReplyMessage and shopLogo, but it is a separate class with no Parcel support and no
     * conversion to or from OrderContent.
     */
    public static class OrderDetailContent {

        private String orderID;
        private String goodsID;
        private String shopName;
        private String goodsTitle;
        private String goodsPicture;
        private String shopID;
        /**
         * Long time value, 0 until set.
         */
        private long opTime;
        private double fee;
        /**
         * goodsNumber, goodsPrice and fee are independent fields; none is derived from the others
         * here.
         */
        private int goodsNumber;
        private double goodsPrice;
        private String goodsFormat;
        /**
         * Int flag, 0 by default, stored as given.
         */
        private int refundTag;
        /**
         * The field and accessor names are spelled bussinessID and must stay as they are: renaming
         * one without the other breaks getBussinessID and setBussinessID.
         */
        private String bussinessID;
        private String autoReplyMessage;
        private String shopLogo;

        public String getGoodsFormat() {
            return goodsFormat;
        }

        public void setGoodsFormat(String goodsFormat) {
            this.goodsFormat = goodsFormat;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getRefundTag() {
            return refundTag;
        }

        public void setRefundTag(int refundTag) {
            this.refundTag = refundTag;
        }

        public String getBussinessID() {
            return bussinessID;
        }

        public void setBussinessID(String bussinessID) {
            this.bussinessID = bussinessID;
        }

        public String getAutoReplyMessage() {
            return autoReplyMessage;
        }

        public void setAutoReplyMessage(String autoReplyMessage) {
            this.autoReplyMessage = autoReplyMessage;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }
    }
}
