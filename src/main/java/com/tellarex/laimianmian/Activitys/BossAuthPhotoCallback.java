/*
 * Handles the reply to the authentication photo upload. Any response stores the image URL, posts
 * ImageLoadTask to the UI thread, reports success and finishes both this screen and
 * BossAuthActivity.currentActivity. A transport error only shows a failure toast.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

class BossAuthPhotoCallback extends StringCallback {
  final BossAuthPhotoActivity activity;
  final String imageUrl;
  BossAuthPhotoCallback(BossAuthPhotoActivity activityIn, String urlIn) {
    this.activity = activityIn;
    this.imageUrl = urlIn;
  }
  @Override public void onError(Call call, Exception err) {
    err.printStackTrace();
    Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
  }
  @Override public void onResponse(String response) {
    handlePhotoUploaded(response);
  }

  public void handlePhotoUploaded(String responseStr) {
    AppPrefs.saveImgUrl(activity, this.imageUrl);
    activity.runOnUiThread(new ImageLoadTask(this));
    Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
    Intent i = new Intent();
    // RESULT_OK with an empty intent tells the caller the photo step ended, before both screens
    // close.
    activity.setResult(Activity.RESULT_OK, i);
    activity.finish();
    BossAuthActivity.currentActivity.finish();
  }
}
