/*
 * Fills MineBossInfo's views from the reply's "body" object: sex radio, name and then, via
 * BossAvatarRunnable on the UI thread, the avatar. Bad JSON or a missing key throws, is printed,
 * and stops the fill at that step.
 */
package com.tellarex.laimianmian.Activitys;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BossInfoCallback extends StringCallback {
  final MineBossInfo activity;
  BossInfoCallback(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onError(Call call, Exception err) {
  }
  @Override public void onResponse(String response) {
    handleBossInfo(response);
  }

  public void handleBossInfo(String responseStr) {
    try {
      JSONObject json = new JSONObject(responseStr).getJSONObject("body");
      int gender = json.getInt("sex");
      // 0 checks male; any other value, e.g. 1, checks female.
      if (gender == 0) {
        activity.maleButton.setChecked(true);
      } else {
        activity.femaleButton.setChecked(true);
      }
      // The listener is attached only after the server value is checked, so that initial check
      // does not reach the activity's handler.
      activity.sexGroup.setOnCheckedChangeListener(activity);

      String name = json.getString("userName");
      if ("".equals(name) || name == null){
        activity.infoText.setText("");
      }else {
        activity.infoText.setText(name);
      }

      String avatar = json.getString("userLogo");
      activity.runOnUiThread(new BossAvatarRunnable(this, avatar));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
