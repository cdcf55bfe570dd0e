/*
 * Groups four parts of one order: a CartOrderMy, a CartOrderLogistic, a CartOrderBean and a list
 * of CartOrderContent lines. It makes that whole graph Parcelable so it can travel between Android
 * components. writeToParcel writes the three single parts with writeParcelable and the list with
 * writeTypedList, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in the same order. Each part flattens its own fields, so a change to one part's field order must
 * be mirrored in that part's reading constructor.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartOrder implements Parcelable {

    private CartOrderMy orderMy;
    private CartOrderLogistic orderLogistic;
    private CartOrderBean order;
    private List<CartOrderContent> orderContent;

    public CartOrder() {
    }

    public CartOrder(CartOrderMy orderMy, CartOrderLogistic orderLogistic, CartOrderBean order, List<CartOrderContent> orderContent) {
        this.orderMy = orderMy;
        this.orderLogistic = orderLogistic;
        this.order = order;
        this.orderContent = orderContent;
    }

    public CartOrderMy getOrderMy() {
        return orderMy;
    }

    public void setOrderMy(CartOrderMy orderMy) {
        this.orderMy = orderMy;
    }

    public CartOrderLogistic getOrderLogistic() {
        return orderLogistic;
    }

    public void setOrderLogistic(CartOrderLogistic orderLogistic) {
        this.orderLogistic = orderLogistic;
    }

    public CartOrderBean getOrder() {
        return order;
    }

    public void setOrder(CartOrderBean order) {
        this.order = order;
    }

    public List<CartOrderContent> getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(List<CartOrderContent> orderContent) {
        this.orderContent = orderContent;
    }

    @Override
    public String toString() {
        return "CartOrder{" +
                "orderMy=" + orderMy +
                ", orderLogistic=" + orderLogistic +
                ", order=" + order +
                ", orderContent=" + orderContent +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 reports that no part carries special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each part's class name ahead of its data, which is why the
        // reading side passes a class loader. A null part is written as a null marker and comes
        // back as null.
        dest.writeParcelable(this.orderMy, flags);
        dest.writeParcelable(this.orderLogistic, flags);
        dest.writeParcelable(this.order, flags);
        // writeTypedList writes only element data, without class names, so the reader must name
        // the element type by supplying CartOrderContent.CREATOR. A null list is written as a -1
        // length and read back as null.
        dest.writeTypedList(this.orderContent);
    }

    /**
     * Reads must follow the write order of writeToParcel exactly. Reading in any other order would
     * hand one part's bytes to another part's creator.
     */
    protected CartOrder(Parcel in) {
        this.orderMy = in.readParcelable(CartOrderMy.class.getClassLoader());
        this.orderLogistic = in.readParcelable(CartOrderLogistic.class.getClassLoader());
        this.order = in.readParcelable(CartOrderBean.class.getClassLoader());
        this.orderContent = in.createTypedArrayList(CartOrderContent.CREATOR);
    }

    /**
     * Android looks up a static field with exactly this name to rebuild the object. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CartOrder> CREATOR = new Parcelable.Creator<CartOrder>() {
        @Override
        public CartOrder createFromParcel(Parcel source) {
            return new CartOrder(source);
        }

        @Override
        public CartOrder[] newArray(int size) {
            return new CartOrder[size];
        }
    };


}
