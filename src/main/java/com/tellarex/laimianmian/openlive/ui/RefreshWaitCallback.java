package com.tellarex.laimianmian.openlive.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

/**
 * Handles the server reply for a status report. Only status "32" acts on the reply, and it closes
 * the activity on success or failure.
 */
class RefreshWaitCallback extends StringCallback {
    final String status;
    final LiveRoomVideoActivity activity;

    RefreshWaitCallback(LiveRoomVideoActivity liveRoomVideoActivity, String status) {
        this.activity = liveRoomVideoActivity;
        this.status = status;
    }

    public void parseResponse(String response) {
        try {
            // Only code "0" counts as success; any other code leaves the activity open.
            if (TextUtils.equals("0", new JSONObject(response).optString("code"))) {
                if (status.equals("32") && !activity.isFinishing()) {
                    Intent intent = new Intent();
                    intent.setAction("refresh_wait");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    activity.reportLeave();
                    // The broadcast, the leave report and the role handling all run before
                    // finish().
                    if (AppPrefs.getCurrRole(activity) == 2) {
                        activity.openFinishScreen(activity.callDuration);
                    }
                    activity.finish();
                }
            }
        } catch (Exception e) {
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        if ("32".equals(this.status)) {
            activity.finish();
        }
    }

    @Override
    public void onResponse(String response) {
        parseResponse(response);
    }
}
