/*
 * Reads "syncNum" from the reply body and shows it in the static MainActivity.titleView. Transport
 * errors are ignored. Any parse failure, a missing key included, is printed and leaves the view as
 * it was.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class SyncNumCallback extends StringCallback {
  final MainActivity activity;
  SyncNumCallback(MainActivity activityIn){this.activity = activityIn;}
  @Override public void onError(Call call, Exception e){
  }
  @Override public void onResponse(String response){
    parseSyncNum(response);
  }
  public void parseSyncNum(String syncNumStr){
    try{
      JSONObject json = new JSONObject(syncNumStr).getJSONObject("body");
      String syncNum = json.getString("syncNum");
      // Empty or "0" hides the view. Any other value, "9+" included, is shown as given. The text
      // is set in every branch, so a hidden view still holds the last value.
      if (syncNum == null || syncNum.equals("")){
        MainActivity.titleView.setVisibility(View.INVISIBLE);
        MainActivity.titleView.setText(syncNum);
      } else if (syncNum.equals("0")) {
        MainActivity.titleView.setVisibility(View.INVISIBLE);
        MainActivity.titleView.setText(syncNum);
      } else if (syncNum.equals("9+")) {
        MainActivity.titleView.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText(syncNum);
      } else {
        MainActivity.titleView.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText(syncNum);
      }
    } catch(Exception e){
      e.printStackTrace();
    }
  }
}
