// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp), which can't be had. The body is
// read as a string and handed to onResponse(String); by default that passes it on to
// onResponse(Object), so callers may override either form.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    public void onResponse(String response) {
        onResponse((Object) response);
    }
}
