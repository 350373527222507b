/*
 * Handles the server reply to a job save. A JSON reply whose code field is the string "0" closes
 * the activity and shows a success toast. Any other code leaves the screen open with no message,
 * and network errors are only printed.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyJobSaveCallback extends StringCallback {
    final CompanyInfoMyJob activity;

    CompanyJobSaveCallback(CompanyInfoMyJob activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getString throws JSONException when the code key is missing, and the catch below
            // only prints it.
            if (object.getString("code").equals("0")) {
                activity.finish();
                Toast.makeText(activity, "保存职位成功", Toast.LENGTH_SHORT).show();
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
