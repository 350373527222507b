/*
 * Callback for a status change sent by ScheduleAdapter. It parses the reply as JSON. When code is
 * "0" it sends the local broadcast "refresh_manage" to any registered listener; any other code
 * shows the server's msg as a toast.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class RefreshManageCallback extends StringCallback {
    final ScheduleAdapter adapter;

    RefreshManageCallback(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns "" when code is missing, so a reply without a code takes the toast
            // branch.
            String code = jsonObject.optString("code");
            if (code.equals("0")) {
                Intent intent = new Intent();
                intent.setAction("refresh_manage");
                LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
            } else {
                Toast.makeText(adapter.context,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onError(okhttp3.Call call, Exception e) {
        // Network failures are only logged here; no toast is shown.
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
