// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: its checked exception with
// an error code (e.g. -1025 illegal user name).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private final int errorCode;

    public EaseMobException(String message) {
        this(-1, message);
    }

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
