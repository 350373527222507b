/*
 * Handles the server reply to saving a new picture for PersonalPhotoActivity. onResponse forwards
 * the body to onSuccess, which parses it as JSON and checks its code. On success, imageUrl stays
 * available to PhotoUpdateTask, which is posted to the UI thread.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoSaveCallback extends StringCallback {
    final PersonalPhotoActivity activity;
    final String imageUrl;

    PhotoSaveCallback(PersonalPhotoActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    public void onSuccess(String s) {
        // Only code "0" is a saved picture; a refusal stores nothing and says so.
        try {
            // optString gives "" for a missing code, so such a reply counts as a failure. A body
            // that isn't JSON throws and shows no toast at all.
            if ("0".equals(new JSONObject(s).optString("code"))) {
                activity.runOnUiThread(new PhotoUpdateTask(this));
                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // Network errors are only logged; the user sees no toast.
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
