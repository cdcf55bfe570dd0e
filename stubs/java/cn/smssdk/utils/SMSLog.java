// Stand-in for the Mob SMS verification SDK (cn.smssdk), which can't be had: its log, written to
// android.util.Log under tag "SMSSDK".
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {

    private static final SMSLog instance = new SMSLog();

    public static SMSLog getInstance() {
        return instance;
    }

    public void w(Throwable t) {
        Log.w("SMSSDK", t);
    }
}
