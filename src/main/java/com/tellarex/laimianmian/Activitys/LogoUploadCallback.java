/*
 * Handles the logo upload response for CompanyInfoActivity by toasting success and swapping the
 * logoText view for the logoImage view.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传公司logo的回调
 */

class LogoUploadCallback extends StringCallback {

    final CompanyInfoActivity activity;

    LogoUploadCallback(CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        Log.e("上传公司logo的回调",response);
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            // Only code "0" triggers the toast. Any response that parses and has a code field
            // still hides logoText and shows logoImage. If parsing fails, both views are left
            // unchanged.
            if(code.equals("0")){
                Toast.makeText(activity,"上传logo成功",Toast.LENGTH_SHORT).show();
            }
            activity.logoText.setVisibility(View.GONE);
            activity.logoImage.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
