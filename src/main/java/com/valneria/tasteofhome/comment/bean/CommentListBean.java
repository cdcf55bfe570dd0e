/*
 * Holds one comment with its author's name, phone and photo and a float rating; only the comment
 * text has a setter, and every other field is read only.
 */
package com.valneria.tasteofhome.comment.bean;

/**
 * A goods comment (goodsUrl commentList). opTime is the time in ms as digits.
 */
public class CommentListBean {
    private String comment;
    private String opTime;
    private String userName;
    private String userPhone;
    private String userPhoto;
    private float goodsRating;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public float getGoodsRating() {
        return goodsRating;
    }
}
