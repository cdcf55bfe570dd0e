/*
 * Declares an empty public class with no fields or methods.
 */
package com.valneria.tasteofhome.bis.cart.util;

public class CartPlaceholder {
}
