/*
 * Handles the HTTP reply for company details on the JobManageReleaseJobComInfo screen. The
 * response string is parsed as JSON, and the reply is accepted only when its "code" field reads
 * "0". In that case, three fields of the "body" object are written into that screen's text views.
 * Any other code shows a failure toast instead.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ComInfoCallback extends StringCallback {
    ComInfoCallback(JobManageReleaseJobComInfo activity) {
        this.activity = activity;
    }

    final JobManageReleaseJobComInfo activity;

    @Override
    public void onError(Call call, Exception e) {
        // Network failures are only printed, so the views keep whatever they showed before.
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleComInfoResponse(response);
    }
    public void handleComInfoResponse(String response){
        Log.e("发布职位  公司信息",response);
         try {
            JSONObject companyObject = new JSONObject(response);
            // getString turns a numeric code into text, so both "0" and 0 in the reply match,
            // while a missing "code" key throws and lands in the catch below.
            if (companyObject.getString("code").equals("0")) {
                JSONObject bodyObj = companyObject.getJSONObject("body");
                String shortName = bodyObj.getString("shortName");
                String industry = bodyObj.getString("industry");
                String scale = bodyObj.getString("scale");
                activity.companyNameText.setText(industry);
                activity.companyAddressText.setText(shortName);
                activity.companyIntroText.setText(scale);
            }else {
                Toast.makeText(activity, "获取公司信息失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or any missing body field only prints the trace; no toast is shown
            // and no view changes.
            e.printStackTrace();
        }
    }
}
