// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: the result callback of
// login, logout and sending. The local stand-in calls it on the main thread.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
