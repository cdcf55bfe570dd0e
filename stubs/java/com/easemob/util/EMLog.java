// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: its log, written to
// android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
