/*
 * Sends debug, error and info messages to Android's log under one fixed tag, and drops all of them
 * while the public enabled flag is false.
 */
package com.valneria.tasteofhome.comment.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "1234";

    public static boolean enabled = true;

    public static final void logDebug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static final void logError(String message) {
        if (enabled) {
            Log.e(TAG, message + "");
        }
    }

    public static final void logInfo(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }
}
