// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp), which can't be had. execute() enqueues
// the request on the shared OkHttp client and returns at once; the callback is always called later
// on the main thread: onResponse with the parsed body, or onError with the real okhttp3.Call for a
// failure, a cancel (call.isCanceled()) or an HTTP error status. A null callback sends and ignores.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(callback, call,
                                new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response);
                    deliverResponse(callback, result);
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Callback callback, final Call call, final Exception e) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    private static void deliverResponse(final Callback callback, final Object result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof StringCallback) {
                    ((StringCallback) callback).onResponse((String) result);
                } else if (callback instanceof FileCallBack) {
                    ((FileCallBack) callback).onResponse((File) result);
                } else {
                    callback.onResponse(result);
                }
            }
        });
    }
}
