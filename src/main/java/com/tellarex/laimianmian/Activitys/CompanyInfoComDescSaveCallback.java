/*
 * Handles the server reply after the company description is saved. The body is parsed as JSON, and
 * only a "code" of "0" shows a success toast and closes the screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoComDescSaveCallback extends StringCallback {

    final CompanyInfoComDesc activity;

    CompanyInfoComDescSaveCallback(CompanyInfoComDesc activity){
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // A network failure is only printed. The activity stays open and no toast is shown.
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleSaveResult(response);
    }

    public void handleSaveResult(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if (code.equals("0")){
                Toast.makeText(activity, "保存公司简介成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (JSONException e) {
            // A reply that is not JSON, or that has no "code", ends here and leaves the screen
            // open.
            e.printStackTrace();
        }
    }

    }
