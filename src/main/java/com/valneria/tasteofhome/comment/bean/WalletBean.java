/*
 * Holds three wallet figures, a coupon count, a gift card amount and a cash amount, with fields of
 * package access, two constructors and a toString for logging.
 */
package com.valneria.tasteofhome.comment.bean;

public class WalletBean {
    int couponNumber;
    double giftCardMoney;
    double cash;

    public WalletBean(int couponNumber, double giftCardMoney, double cash) {
        this.couponNumber = couponNumber;
        this.giftCardMoney = giftCardMoney;
        this.cash = cash;
    }

    /**
     * Leaves couponNumber at 0 and both amounts at 0.0.
     */
    public WalletBean() {
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public double getGiftCardMoney() {
        return giftCardMoney;
    }

    public void setGiftCardMoney(double giftCardMoney) {
        this.giftCardMoney = giftCardMoney;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    /**
     * Prints the fields unquoted, for example WalletBean{couponNumber=2, giftCardMoney=10.5,
     * cash=0.0}.
     */
    @Override
    public String toString() {
        return "WalletBean{" +
                "couponNumber=" + couponNumber +
                ", giftCardMoney=" + giftCardMoney +
                ", cash=" + cash +
                '}';
    }
}
