/*
 * Handles the server reply after the company's full name is uploaded. When "code" is "0", it reads
 * body.comId, stores it through AppPrefs and closes the screen. Any other code, a parse error or a
 * network error leaves the screen open.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoComNameSaveCallback extends StringCallback {

    final CompanyInfoComName activity;

    CompanyInfoComNameSaveCallback(CompanyInfoComName activity){
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleSaveResult(response);
    }

    public void handleSaveResult(String response) {
        Log.e("上传公司全称回调信息", response);
        try {

            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if (code.equals("0")){

                JSONObject body = jsonObject.getJSONObject("body");
                // getInt throws when body or comId is missing. The catch below then runs, so no id
                // is stored and the screen stays open.
                int comId = body.getInt("comId");
                AppPrefs.setComId(activity, comId);
                activity.finish();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    }
