/*
 * HTTP callback for VideoFinishActivity that closes the activity once the server replies, whatever
 * the body holds. On a request error nothing happens and the screen stays open.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

class FinishCallback extends StringCallback {

    final VideoFinishActivity activity;

    FinishCallback(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onFinishResponse(response);
    }

    private void onFinishResponse(String response) {
        activity.finish();
    }
}
