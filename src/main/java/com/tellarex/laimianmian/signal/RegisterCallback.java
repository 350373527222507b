/*
 * Handles the device registration reply: a successful response string goes to onRegistered, which
 * does nothing, and errors are ignored.
 */
package com.tellarex.laimianmian.signal;

import okhttp3.Call;

/**
 * 推送服务注册回调
 */
final class RegisterCallback extends com.zhy.http.okhttp.callback.StringCallback {

    public void onRegistered(String id) {
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onRegistered(response);
    }
}
