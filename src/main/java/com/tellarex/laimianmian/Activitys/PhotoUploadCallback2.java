package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class PhotoUploadCallback2 extends StringCallback {
    final PersonalPhotoActivity activity;
    final String response;

    PhotoUploadCallback2(final PersonalPhotoActivity photoActivity, String r) {
        activity = photoActivity;
        response = r;
    }

    public void onSuccess(String s) {
        activity.runOnUiThread(new PhotoUpdateTask(this));
        Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
