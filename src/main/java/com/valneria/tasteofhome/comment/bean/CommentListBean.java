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

    public CommentListBean() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public float getGoodsRating() {
        return goodsRating;
    }

    public void setGoodsRating(float goodsRating) {
        this.goodsRating = goodsRating;
    }
}
