/*
 * On any server response, shows a short success toast and dismisses the options popup without
 * inspecting the body. onError does nothing, so the popup stays open on failure.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class TalentsFollowCallback extends StringCallback {
    final TalentsInfo activity;

    TalentsFollowCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    public void onFollowSuccess(String response) {
        Toast.makeText(activity, "对人才感兴趣成功", Toast.LENGTH_SHORT).show();
        activity.optionsPopup.dismiss();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onFollowSuccess(response);
    }
}
