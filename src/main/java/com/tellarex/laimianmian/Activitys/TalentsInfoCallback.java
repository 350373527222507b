/*
 * Callback whose response handler and error handler are both empty, so a response passed to it
 * changes nothing on the TalentsInfo screen.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

class TalentsInfoCallback extends StringCallback {
    final TalentsInfo activity;

    TalentsInfoCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    public void onInfoLoaded(String response) {
    }

    @Override
    public void onResponse(String response) {
        onInfoLoaded(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

}
