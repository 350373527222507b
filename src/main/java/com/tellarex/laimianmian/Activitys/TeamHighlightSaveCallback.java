/*
 * Handles the reply to saving the team highlights. It logs the raw text; a code of "0" finishes
 * the CompanyInfoFeature screen and toasts success. Other codes keep the screen open, and network
 * errors are dropped without logging.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TeamHighlightSaveCallback extends StringCallback {
    final CompanyInfoFeature feature;

    TeamHighlightSaveCallback(CompanyInfoFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public void handleResponse(String response) {
        Log.e("团队亮点所属行业的回调", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("0")) {
                feature.finish();
                Toast.makeText(feature, "团队亮点保存成功", Toast.LENGTH_SHORT).show();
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
