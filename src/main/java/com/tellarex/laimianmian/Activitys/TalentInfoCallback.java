/*
 * Fills MineTalentInfo's views from the reply's "body" object, in order: sex, name, motto arrow,
 * birthday, work start and avatar. Bad JSON or a missing key is printed and stops the fill at that
 * step. A transport error shows a failure toast.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TalentInfoCallback extends StringCallback {
  final MineTalentInfo activity;
  TalentInfoCallback(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onError(Call call, Exception err) {
    Toast.makeText(activity, "更新个人信息失败", Toast.LENGTH_SHORT).show();
  }
  @Override public void onResponse(String response) {
    handleTalentInfo(response);
  }

  public void handleTalentInfo(String responseStr) {
    try{
      JSONObject json = new JSONObject(responseStr).getJSONObject("body");
      int gender = json.getInt("sex");
      if (gender == 0) {
        activity.maleButton.setChecked(true);
      } else {
        activity.femaleButton.setChecked(true);
      }
      ((RadioGroup) activity.findViewById(R.id.talent_sex_rg)).setOnCheckedChangeListener(activity);

      String name = json.getString("userName");
      activity.nameText.setText(name);

      String motto = json.getString("motto");
      // The arrow shows only when a motto exists; the motto text itself is not set here.
      if ("".equals(motto) || motto == null) {
        activity.mottoArrow.setVisibility(View.INVISIBLE);
      } else {
        activity.mottoArrow.setVisibility(View.VISIBLE);
      }

      String birthday = json.getString("birthday");
      // The text "null" is blanked just like an empty value.
      if (birthday.equals("") || birthday == null || birthday.equals("null")) {
        activity.birthDayText.setText("");
      } else {
        activity.birthDayText.setText(birthday);
      }

      String workDuration = json.getString("joinJobDate");
      if (workDuration.equals("") || workDuration == null || workDuration.equals("null")) {
        activity.birthYearText.setText("");
      } else if (workDuration.equals("应届生") || workDuration.equals("在校生")) {
        activity.birthYearText.setText(workDuration);
      } else {
        activity.birthYearText.setText(workDuration + "年");
      }

      String avatar = json.getString("userLogo");
      activity.runOnUiThread(new TalentAvatarRunnable(this, avatar));
    } catch (JSONException e){
      e.printStackTrace();
    }
  }
}
