/*
 * Handles the server reply to a picture-code request. onResponse passes the raw string to
 * onJsonResponse, which reads body.imagePath, shows that picture in the dialog through
 * CaptchaImageTask, and keeps the path in the "Allapp" preferences under "imgPath". A reply that
 * is not JSON, or that has no such field, only prints a stack trace and leaves the old picture and
 * path.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaFetchCallback extends StringCallback {
    final PhoneNum_Dialog dialog;

    CaptchaFetchCallback(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    public void onJsonResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            JSONObject body = json.getJSONObject("body");
            String imgUrl = body.getString("imagePath");
            // The view is set through runOnUiThread, so it happens on the UI thread whatever
            // thread this callback runs on.
            dialog.runOnUiThread(new CaptchaImageTask(this, imgUrl));
            // The path names the picture for the server's check at login; its code is not handed over.
            dialog.mPreferences = dialog.getSharedPreferences("Allapp", Context.MODE_APPEND);
            SharedPreferences.Editor editor = dialog.mPreferences.edit();
            editor.putString("imgPath", imgUrl);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onJsonResponse(response);
    }
}
