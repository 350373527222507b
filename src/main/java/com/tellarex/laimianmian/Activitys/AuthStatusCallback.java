/*
 * Handles the response of the authentication status request for CompanyInfoActivity. It reads the
 * status number, passes it to updateViewsEnabled, and then calls loadUserInfo, so user info loads
 * after the views are set.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Boss认证状态
 */

class AuthStatusCallback extends StringCallback {

    final CompanyInfoActivity activity;

    AuthStatusCallback(CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        // A failed request is treated as status 0, and user info is still loaded.
        activity.updateViewsEnabled(0);
        activity.loadUserInfo();
    }

    @Override
    public void onResponse(String response) {
        Log.e("Boss认证状态",response);
        try {
            JSONObject object = new JSONObject(response);
            JSONObject object2 = object.getJSONObject("body");
            // If body or authStatus is missing, a JSONException is thrown and neither activity
            // call runs.
            int authStatus = object2.getInt("authStatus");
            activity.updateViewsEnabled(authStatus);
            activity.loadUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
