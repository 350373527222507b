/*
 * Handles the reply to saving the boss avatar. Any response, whatever its body, redraws the avatar
 * from the held URL on the UI thread and saves that URL as the user logo in AppPrefs. Errors are
 * ignored.
 */
package com.tellarex.laimianmian.Activitys;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

class BossAvatarUploadCallback extends StringCallback {
  final MineBossInfo activity;
  final String avatarUrl;
  BossAvatarUploadCallback(MineBossInfo activityIn, String urlIn) {
    this.activity = activityIn;
    this.avatarUrl = urlIn;
  }
  @Override public void onError(Call call, Exception err) {
  }
  @Override public void onResponse(String response) {
    handleUploadResult(response);
  }

  public void handleUploadResult(String responseStr) {
    activity.runOnUiThread(new BossAvatarUploadRunnable(this));
    AppPrefs.saveUserLogo(activity, avatarUrl);
  }
}
