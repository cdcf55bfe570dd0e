// Stand-in for okhttputils' callback base (com.zhy.http.okhttp), which can't be had. Not generic, so
// that subclasses may override onResponse(Object) next to a typed onResponse (see StringCallback).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback {

    /** Called on OkHttp's worker thread; its result goes to onResponse on the main thread. */
    public abstract Object parseNetworkResponse(Response response) throws Exception;

    /** Download progress on the main thread: fraction 0..1 of {@code total} bytes. */
    public void inProgress(float progress, long total) {
    }

    public abstract void onError(Call call, Exception e);

    public void onResponse(Object response) {
    }
}
