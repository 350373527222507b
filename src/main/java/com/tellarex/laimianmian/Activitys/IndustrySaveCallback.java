/*
 * Handles the reply to saving the company's industry. It logs the raw text; a code of "0" closes
 * the activity and shows a success toast. Network errors are dropped without any logging, and
 * other codes leave the screen open.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IndustrySaveCallback extends StringCallback {
    final CompanyInfoIndustry activity;

    IndustrySaveCallback(CompanyInfoIndustry activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public void handleResponse(String response) {
        Log.e("保存公司所属行业的回调", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("0")) {
                activity.finish();
                Toast.makeText(activity, "行业保存成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
