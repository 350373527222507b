/*
 * Reacts to the reply to a work-year update. On code "0" it closes the popup, stores the sent
 * joinJobDate in AppPrefs, and refreshes the screen with initViews and fetchResumeInfo. Any other
 * code, or a failed request, shows a failure toast. A reply that is not JSON only prints a stack
 * trace.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JoinDateSaveCallback extends StringCallback {
    final JoinDateClickListener parent;
    final String json;

    JoinDateSaveCallback(JoinDateClickListener p, String js) {
        parent = p;
        json = js;
    }

    public void onSuccess(String s) {
        // Only code "0" is a saved year; a refusal shows the failure as a failed request does.
        try {
            if ("0".equals(new JSONObject(s).optString("code"))) {
                Toast.makeText(parent.activity, "修改参加工作年份成功", Toast.LENGTH_SHORT).show();
                parent.activity.yearPopup.dismiss();
                // The stored value is the one JoinDateClickListener put in params, so it matches
                // what was posted.
                AppPrefs.setJoinJobDate(parent.activity, (String) parent.params.get("joinJobDate"));
                parent.activity.initViews();
                parent.activity.fetchResumeInfo();
            } else {
                Toast.makeText(parent.activity, "修改参加工作年份失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        Toast.makeText(parent.activity, "修改参加工作年份失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
