/*
 * Handles the reply to a gender change on MineBossInfo: a transport error shows a failure toast,
 * while any response, whatever it holds, is accepted with no further action.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class GenderUpdateCallback extends StringCallback {
  final MineBossInfo activity;
  GenderUpdateCallback(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onError(Call call, Exception err) {
    Toast.makeText(activity, "修改性别失败", Toast.LENGTH_SHORT).show();
  }
  @Override public void onResponse(String response) {
    handleGenderResult(response);
  }

  public void handleGenderResult(String responseStr) {
    return;
  }
}
