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
    public void onError(com.b.a.ao call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        onCountUpdated((String) response);
    }
}
