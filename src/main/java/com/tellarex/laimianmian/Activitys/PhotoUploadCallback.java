/*
 * Handles the reply to a company photo update. A code of "0" posts a PhotoRefreshRunnable to show
 * the local file at filePath, hides the hint, and toasts success. Any other code toasts a failure.
 * The path is kept with the callback so the picked image itself can be shown once the server
 * accepts it.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class PhotoUploadCallback extends StringCallback {
    final CompanyPhotoActivity activity;
    final String filePath;

    PhotoUploadCallback(CompanyPhotoActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Pairing TextUtils.equals with optString lets a missing code read as "", which falls
            // into the failure branch instead of throwing.
            if (TextUtils.equals("0", object.optString("code"))) {
                activity.runOnUiThread(new PhotoRefreshRunnable(this));
                activity.hintText.setVisibility(View.GONE);
                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
