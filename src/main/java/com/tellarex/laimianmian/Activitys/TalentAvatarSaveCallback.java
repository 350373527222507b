/*
 * Handles the reply to saving a new avatar for MineTalentInfo. onResponse passes the body to
 * handleResponse. On code "0", handleResponse posts TalentImageTask to the UI thread and records
 * avatarUrl through both AppPrefs.setUserLogo and AppPrefs.saveUserLogo.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TalentAvatarSaveCallback extends StringCallback {
    final MineTalentInfo activity;
    final String avatarUrl;

    TalentAvatarSaveCallback(MineTalentInfo activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    public void handleResponse(String s) {
        // Only code "0" is a saved picture; a refusal stores and shows nothing.
        try {
            // A missing code reads as "" and counts as a refusal. Malformed JSON is only logged.
            if ("0".equals(new JSONObject(s).optString("code"))) {
                activity.runOnUiThread(new TalentImageTask(this));
                AppPrefs.setUserLogo(activity, avatarUrl);
                AppPrefs.saveUserLogo(activity, avatarUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are dropped with no message or log.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
