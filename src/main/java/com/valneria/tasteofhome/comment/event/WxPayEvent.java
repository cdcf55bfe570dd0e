/*
 * Holds a payment result: an int errCode, plus errStr, transaction and openId strings that can be
 * set and appear in toString. Fields start at 0 or null until a setter runs, so toString prints
 * "null" for any string never set.
 */
package com.valneria.tasteofhome.comment.event;

public class WxPayEvent {
    @Override
    public String toString() {
        return "WxPayEvent{" +
                "errCode=" + errCode +
                ", errStr='" + errStr + '\'' +
                ", transaction='" + transaction + '\'' +
                ", openId='" + openId + '\'' +
                '}';
    }

    private int errCode;
    private String errStr;
    private String transaction;
    private String openId;
    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
