/*
 * Handles the reply to saving the company short name. It logs the raw text; a code of "0" closes
 * the activity and toasts success. Other codes keep the screen open, and network errors or
 * malformed JSON are only printed.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShortNameUploadCallback extends StringCallback {
    final CompanyInfoShortName activity;

    ShortNameUploadCallback(CompanyInfoShortName activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        Log.e("公司简称上传回调", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("0")) {
                activity.finish();
                Toast.makeText(activity, "保存公司简称成功", Toast.LENGTH_SHORT).show();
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
