package com.valneria.tasteofhome.bis.cart.adapter;

/**
 * This is the callback for a reset, for a save that carries a name and phone, and for a default
 * flag change.
 */
public interface AddressActionListener {

    void onReset();

    void onAddressSaved(String name, String phone);

    void onDefaultChanged(boolean b);
}
