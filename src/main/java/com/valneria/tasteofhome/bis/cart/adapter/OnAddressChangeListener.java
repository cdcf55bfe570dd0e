package com.valneria.tasteofhome.bis.cart.adapter;

/**
 * This is the callback for the address list having changed, and for editing the address at a position.
 */
public interface OnAddressChangeListener {

    void onListChanged();

    void onEditAddress(int position);
}
