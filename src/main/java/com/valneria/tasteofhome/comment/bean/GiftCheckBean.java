package com.valneria.tasteofhome.comment.bean;

/**
 * A gift-card activation check row.
 */
public class GiftCheckBean {
}
