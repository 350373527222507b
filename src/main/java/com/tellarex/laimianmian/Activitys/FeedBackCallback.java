/*
 * Handles the reply to a feedback submission. It logs the raw text and then parses it. A code of
 * "0" shows a success toast and closes the page. Other codes, or malformed JSON, keep the page
 * open.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackCallback extends StringCallback {
    final FeedBackPage page;

    FeedBackCallback(FeedBackPage page) {
        this.page = page;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        // The reply is logged at error level every time, before any parsing, so even replies that
        // fail to parse appear in the log.
        Log.e("提交意见反馈", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("0")) {
                Toast.makeText(page, "提交成功", Toast.LENGTH_SHORT).show();
                page.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String o) {
        handleResponse(o);
    }
}
