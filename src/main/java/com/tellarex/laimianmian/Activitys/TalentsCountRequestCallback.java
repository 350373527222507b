/*
 * Callback for the like request. Both the response handler and onError do nothing, so the count
 * already shown stays as it is whatever the server replies.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

class TalentsCountRequestCallback extends StringCallback {
    final TalentsCountClickListener owner;

    TalentsCountRequestCallback(TalentsCountClickListener owner) {
        this.owner = owner;
    }

    public void onCountUpdated(String response) {

    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onCountUpdated(response);
    }
}
