package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

class TalentInfoCallback2 extends StringCallback {
    final MineTalentInfo activity;
    final String response;

    TalentInfoCallback2(MineTalentInfo activity, String r) {
        this.activity = activity;
        response = r;
    }

    public void handleResponse(String s) {
        activity.runOnUiThread(new TalentImageTask(this));
        AppPrefs.setUserLogo(activity, response);
        AppPrefs.saveUserLogo(activity, response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
