package com.valneria.tasteofhome.bis.cart.adapter;

/**
 * This is the callback for the cart being cleared, and for a change that reports a count.
 */
public interface CartActionListener {

    void onCleared();

    void onPositionChanged(int count);
}
