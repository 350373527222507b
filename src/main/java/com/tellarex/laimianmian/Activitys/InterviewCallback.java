/*
 * Handles the reply to an interview invitation sent from TalentsInfo: on code "0" it confirms with
 * a toast and closes the appointment popup, otherwise it toasts the server's "msg" text.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InterviewCallback extends StringCallback {
    final TalentsInfo activity;

    InterviewCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    /**
     * Network failures show nothing and leave the popup open.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("0")) {
                Toast.makeText(activity, "发送邀请成功", Toast.LENGTH_SHORT).show();
                activity.appointmentPopup.dismiss();
            } else {
                // On any code other than "0" the popup stays open.
                Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
