/*
 * Holds a set of order options as mutable fields with defaults and moves them between Android
 * components through the Parcelable protocol. writeToParcel emits the fields in a fixed sequence,
 * and the Parcel constructor reads them back in exactly that sequence. That shared order is the
 * only link between the two, so adding, removing or reordering a field must be done in both places
 * at the same position. CREATOR is what the platform uses to rebuild instances, and the getters
 * and setters expose each field with no checks.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartOrderMy implements Parcelable {

    private int deliverDateType = 0;
    private int deliverTimeType = 0;
    /**
     * deliverWay starts as a fixed non-empty label, and couponFee, couponID and cardFee start as
     * the text "0", so a fresh instance returns non-null values from these getters. The setters
     * accept null, and writeString and readString carry a null through unchanged.
     */
    private String deliverWay = "快递";
    private String couponFee = "0";
    private String couponID = "0";
    private String cardFee = "0";
    /**
     * invoice, congratulations and the later String fields that have no initialiser stay null
     * until they are set.
     */
    private String invoice;
    private int invoiceType;
    private String congratulations;

    /**
     * Defaults to true; it is the only boolean here and travels through the parcel as a single
     * byte.
     */
    private boolean isShownMoney = true;
    private String packaging;
    private String leaveWords;
    private String weight;
    /**
     * money and deliverMoney hold numbers as text and start at "0". Nothing here parses or
     * validates them, so any string, including non-numeric text, is stored and parcelled as given.
     */
    private String money = "0";
    private String selfMoney;
    private String deliverMoney = "0";

    /**
     * Leaves every field at its declared default.
     */
    public CartOrderMy() {
    }

    /**
     * Must read in the same order writeToParcel wrote. A mismatch does not fail here; it shifts
     * every later value into the wrong field or reads bytes of the wrong type.
     */
    protected CartOrderMy(Parcel in) {
        deliverDateType = in.readInt();
        deliverTimeType = in.readInt();
        deliverWay = in.readString();
        couponFee = in.readString();
        couponID = in.readString();
        cardFee = in.readString();
        invoice = in.readString();
        invoiceType = in.readInt();
        congratulations = in.readString();

        // Any nonzero byte gives true, which matches the 1 or 0 written in writeToParcel.
        isShownMoney = in.readByte() != 0;
        packaging = in.readString();
        leaveWords = in.readString();
        weight = in.readString();
        money = in.readString();
        selfMoney = in.readString();
        deliverMoney = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<CartOrderMy> CREATOR = new Creator<CartOrderMy>() {
        @Override
        public CartOrderMy createFromParcel(Parcel in) {
            return new CartOrderMy(in);
        }

        @Override
        public CartOrderMy[] newArray(int size) {
            return new CartOrderMy[size];
        }
    };

    public int getDeliverDateType() {
        return deliverDateType;
    }

    public void setDeliverDateType(int deliverDateType) {
        this.deliverDateType = deliverDateType;
    }

    public int getDeliverTimeType() {
        return deliverTimeType;
    }

    public void setDeliverTimeType(int deliverTimeType) {
        this.deliverTimeType = deliverTimeType;
    }

    public String getDeliverWay() {
        return deliverWay;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getCardFee() {
        return cardFee;
    }

    public void setCardFee(String cardFee) {
        this.cardFee = cardFee;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCongratulations() {
        return congratulations;
    }

    public void setCongratulations(String congratulations) {
        this.congratulations = congratulations;
    }

    public boolean isShownMoney() {
        return isShownMoney;
    }

    public void setShownMoney(boolean shownMoney) {
        isShownMoney = shownMoney;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getLeaveWords() {
        return leaveWords;
    }

    public void setLeaveWords(String leaveWords) {
        this.leaveWords = leaveWords;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSelfMoney() {
        return selfMoney;
    }

    public void setSelfMoney(String selfMoney) {
        this.selfMoney = selfMoney;
    }

    public String getDeliverMoney() {
        return deliverMoney;
    }

    public void setDeliverMoney(String deliverMoney) {
        this.deliverMoney = deliverMoney;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and each write here must keep its position relative to the
     * matching read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(deliverDateType);
        parcel.writeInt(deliverTimeType);
        parcel.writeString(deliverWay);
        parcel.writeString(couponFee);
        parcel.writeString(couponID);
        parcel.writeString(cardFee);
        parcel.writeString(invoice);
        parcel.writeInt(invoiceType);
        parcel.writeString(congratulations);

        parcel.writeByte(isShownMoney ? (byte) 1 : (byte) 0);
        parcel.writeString(packaging);
        parcel.writeString(leaveWords);
        parcel.writeString(weight);
        parcel.writeString(money);
        parcel.writeString(selfMoney);
        parcel.writeString(deliverMoney);
    }
}
