package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BirthDateSaveCallback extends StringCallback {
  final BirthDateSaveListener listener;
  final String birthDate;
  BirthDateSaveCallback(BirthDateSaveListener listenerIn, String dateStr) {
    this.listener = listenerIn;
    this.birthDate = dateStr;
  }

  @Override public void onError(Call call, Exception err) {
    err.printStackTrace();
  }

  @Override public void onResponse(String response){
    handleBirthSaved(response);
  }

  /**
   * On code "0" the popup is closed and the date stored locally before the views reload and the
   * resume is fetched again; a refusal changes nothing.
   */
  public void handleBirthSaved(String responseStr) {
    try {
      if ("0".equals(new JSONObject(responseStr).optString("code"))) {
        Toast.makeText(listener.activity, "保存出生日期成功", Toast.LENGTH_SHORT).show();
        listener.activity.datePopup.dismiss();
        AppPrefs.setBirthday(listener.activity, birthDate);
        listener.activity.initViews();
        listener.activity.fetchResumeInfo();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
