/*
 * Handles the job status update. On code "0" it finishes the page, and shows a publish toast first
 * only when type is 1. Other codes, malformed JSON and failures leave the page open.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JobPublishCallback extends StringCallback {
    final JobInfoPage page;
    final int type;

    JobPublishCallback(JobInfoPage page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
    }

    public void handlePublishResult(String response) {
        Log.e("编辑职位状态", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // A non-zero code gives the user no message; the response is only logged above.
            if (code.equals("0")) {
                if (type == 1) {
                    Toast.makeText(page, "发布职位成功", Toast.LENGTH_SHORT).show();
                }
                page.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handlePublishResult(response);
    }
}
