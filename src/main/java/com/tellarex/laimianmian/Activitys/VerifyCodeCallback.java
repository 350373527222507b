package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback extends StringCallback {
    final PhoneNum_Dialog dialog;

    VerifyCodeCallback(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    public void saveVerifyCode(String response) {
        try {

            JSONObject json = new JSONObject(response);
            JSONObject object = json.getJSONObject("body");
            String verifyCode = object.getString("verifyCode");
            dialog.mPreferences = dialog.getSharedPreferences("Allapp", Context.MODE_APPEND);
            SharedPreferences.Editor prefEdit = dialog.mPreferences.edit();
            prefEdit.putString("verifyCode", verifyCode);
            prefEdit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        saveVerifyCode(response);
    }
}
