/*
 * String callback for HTTP requests. onResponse passes the body to onStringResponse, an empty hook
 * for subclasses to override, and errors are only printed.
 */
package com.tellarex.laimianmian.openlive.ui;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class HttpStringCallback extends StringCallback {
    final LiveRoomVideoActivity activity;

    HttpStringCallback(LiveRoomVideoActivity activity) {
        this.activity = activity;
    }

    public void onStringResponse(String response) {

    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();

    }

    @Override
    public void onResponse(String res) {
        onStringResponse(res);
    }
}
