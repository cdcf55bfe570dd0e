package com.valneria.tasteofhome.bis.cart.adapter;

/**
 * The cart's callback: the cart was emptied, the selected count and sum changed, or all goods
 * became selected or not.
 */
public interface AddressActionListener {

    void onReset();

    void onTotalChanged(String selectedCount, String sum);

    void onAllSelectedChanged(boolean allSelected);
}
