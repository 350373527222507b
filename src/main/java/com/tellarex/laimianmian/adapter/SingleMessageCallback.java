/*
 * Handles the reply to a single-message request. The raw string is logged and parsed as JSON, and
 * on success the title, desc and extra values from body go to showPopup on the MessageListAdapter
 * given at construction. Parse failures and network errors are only printed, so nothing is shown
 * to the user.
 */
package com.tellarex.laimianmian.adapter;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SingleMessageCallback extends StringCallback {

    final MessageListAdapter adapter;

    SingleMessageCallback(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        Log.e("单个消息数据", response);
        try {
            // A reply that is not a JSON object throws here and skips the popup the same way a
            // missing field does.
            JSONObject jObject = new JSONObject(response);
            // Only code "0" shows the popup. body must contain title, desc and extra, or the
            // JSONException skips the popup.
            if (jObject.getString("code").equals("0")) {
                JSONObject dataObject = jObject.getJSONObject("body");
                String title = dataObject.getString("title");
                String content = dataObject.getString("desc");
                String comingType = dataObject.getString("extra");
                // The three strings are passed in the order title, desc, extra, and showPopup
                // receives them unchanged.
                adapter.showPopup(title, content, comingType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // Network failures are only printed, and no popup appears.
        e.printStackTrace();
    }
}
