/*
 * Plain mutable holder for a goods item: ids, shop name, prices and percent, sell and store
 * counts, label, picture, start and end times, and three long counters. It is filled through
 * setters or the four-argument constructor. It does not implement Parcelable, so unlike the gift
 * beans it has no parcel support of its own.
 */
package com.valneria.tasteofhome.comment.bean;

public class GoodsBean {
    /**
     * The three counters start at 0 and stay there until their setters are called.
     */
    private long remindNumber = 0;
    private long finish = 0;
    private long begin = 0;

    private String goodsID;
    private String shopID;
    private String deliveryTime;
    /**
     * Prices and percent are doubles, so arithmetic on them carries binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double goodsBFPrice;
    private double goodsPrice;
    private double percent;
    /**
     * Sell and store counts are kept as strings, unlike the long counters above, and nothing in
     * this class parses them.
     */
    private String sellNumber;
    private String storeNumber;

    /**
     * Leaves every String null, the doubles at 0.0 and the counters at 0.
     */
    public GoodsBean() {
    }

    /**
     * Sets only the start and end times, goodsID and goodsTitle. shopID, prices, counts and the
     * other strings stay null or 0.0 until set.
     */
    public GoodsBean(String startTime, String endTime, String goodsID, String goodsTitle) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.goodsID = goodsID;
        this.goodsTitle = goodsTitle;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public void setSellNumber(String sellNumber) {
        this.sellNumber = sellNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public double getGoodsBFPrice() {
        return goodsBFPrice;
    }

    public void setGoodsBFPrice(double goodsBFPrice) {
        this.goodsBFPrice = goodsBFPrice;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    private String goodsPic;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Start and end times are plain strings; nothing here parses or compares them, so any ordering
     * between them is up to the caller.
     */
    private String startTime;
    private String endTime;
    private String goodsTitle;

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    private String goodsLabel;

    public String getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(String goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    /**
     * Returns 0 unless setRemindNumber was called, because of the field's initial value.
     */
    public long getRemindNumber() {
        return remindNumber;
    }

    public void setRemindNumber(long remindNumber) {
        this.remindNumber = remindNumber;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }
}
