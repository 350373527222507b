/*
 * Reply handler for a gender change in MineTalentInfo. A network error shows a failure toast,
 * while any response body, whatever its code, goes to an empty onSuccess and changes nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class TalentGenderUpdateCallback extends StringCallback {
    final MineTalentInfo activity;

    TalentGenderUpdateCallback(MineTalentInfo activity) {
        this.activity = activity;
    }

    public void onSuccess(String s) {
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        Toast.makeText(activity, "修改性别失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
