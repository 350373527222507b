/*
 * Handles the server reply after the company website is saved. Only a "code" of "0" closes the
 * screen and shows a success toast; any other reply leaves it open.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoComWebSaveCallback extends StringCallback {

    final CompanyInfoComWeb activity;

    CompanyInfoComWebSaveCallback(CompanyInfoComWeb activity){
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // A network failure is only printed, and the website screen stays open.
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
                // finish only schedules the close, so the toast that follows still shows, with the
                // activity as its context.
                activity.finish();
                Toast.makeText(activity, "保存公司官网成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    }
