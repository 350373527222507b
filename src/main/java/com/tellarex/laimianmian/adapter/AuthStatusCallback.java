/*
 * Fills the status label of the boss-mode profile row from a JSON reply and enables or disables
 * that row. ProfileMenuAdapter.getView creates this callback with the row's status TextView and
 * the row view itself. The HTTP library then calls onResponse, which passes the text to
 * parseAuthStatus.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AuthStatusCallback extends StringCallback {
    final ProfileMenuAdapter adapter;
    final TextView statusText;
    final View actionView;

    AuthStatusCallback(ProfileMenuAdapter adapter, TextView statusText, View actionView) {
        this.adapter = adapter;
        this.statusText = statusText;
        this.actionView = actionView;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        parseAuthStatus(response);
    }
    /**
     * Reads body.authStatus. A value of 2 or 1 shows the verified or in-progress label and
     * disables the row, so it stops delivering clicks. A value of -1 shows the failed label, and
     * any other value shows the not-verified label; both leave the row enabled. A reply without
     * body or authStatus throws JSONException, which is only printed.
     */
    public void parseAuthStatus(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject bodyObj = object.getJSONObject("body");
            int status = bodyObj.getInt("authStatus");
            if (status == 2) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已认证");
                actionView.setEnabled(false);
            } else if (status == 1) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("认证中");
                actionView.setEnabled(false);
            } else if (status == -1) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("认证失败");
                actionView.setEnabled(true);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("未认证");
                actionView.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
