package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class MottoSaveCallback extends StringCallback {
    final PersonMotto activity;

    MottoSaveCallback(PersonMotto activity) {
        this.activity = activity;
    }

    public void onSuccess(String s) {
        Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
