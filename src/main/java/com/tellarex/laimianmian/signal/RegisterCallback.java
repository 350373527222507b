package com.tellarex.laimianmian.signal;

import com.b.a.ao;

/**
 * 推送服务注册回调
 */
final class RegisterCallback extends com.zhy.http.okhttp.callback.StringCallback {

    public void onRegistered(String id) {
    }

    @Override
    public void onError(ao call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        onRegistered(((String) response));
    }
}
