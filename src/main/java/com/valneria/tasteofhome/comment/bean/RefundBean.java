/*
 * Holds one refund record: the goods and order it concerns, the user and shop, separate messages
 * from the client, the shop and the platform, a contact phone, the refund amount, and quantity,
 * price, station and time. It is a plain mutable bean with only the implicit no-argument
 * constructor, so every Object field starts null and every number starts at 0 until a setter fills
 * it. It does not implement Parcelable.
 */
package com.valneria.tasteofhome.comment.bean;

public class RefundBean {

    private String goodsFormat;
    private String orderID;
    private String goodsID;
    /**
     * The client, shop and platform messages live in three separate fields; setting one does not
     * touch the others.
     */
    private String clientMessage;
    private String userID;
    private String shopMessage;
    private String phone;
    private String goodsTitle;
    private String shopID;
    private String platformMessage;
    private String refundID;
    /**
     * A double here, unlike OrderBean where refundFee is a String, so values moved between the two
     * types need explicit conversion.
     */
    private double refundFee;
    private long opTime;
    /**
     * goodsNumber and goodsPrice are stored as given; refundFee is not computed from them.
     */
    private int goodsNumber;
    private double goodsPrice;
    /**
     * Int code, 0 by default; this class defines no meaning for its values.
     */
    private int station;
    private String goodsPicture;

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

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getShopMessage() {
        return shopMessage;
    }

    public void setShopMessage(String shopMessage) {
        this.shopMessage = shopMessage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getPlatformMessage() {
        return platformMessage;
    }

    public void setPlatformMessage(String platformMessage) {
        this.platformMessage = platformMessage;
    }

    public String getRefundID() {
        return refundID;
    }

    public void setRefundID(String refundID) {
        this.refundID = refundID;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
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

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }
}
