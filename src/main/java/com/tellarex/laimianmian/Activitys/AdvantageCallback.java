/*
 * Handles the HTTP reply for a talent's advantage text and writes it into the TalentsInfo screen.
 * onResponse passes the raw string to parseAdvantage, which reads body.content and either hides
 * the section or shows it with that text. Request errors are ignored, and malformed JSON is only
 * printed.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdvantageCallback extends StringCallback {

    final TalentsInfo talentsInfo;

    AdvantageCallback(TalentsInfo activity) {
        this.talentsInfo = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseAdvantage(response);
    }

    private void parseAdvantage(String response) {

        Log.e("我的优势", response);

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("body");
            String content = object.getString("content");

            // An empty value or the literal text "null" hides the whole section divider. getString
            // returns that text for a JSON null.
            if (content.equals("") || content == null || content.equals("null")) {
                talentsInfo.sectionDivider1.setVisibility(View.GONE);
            } else {
                talentsInfo.sectionDivider1.setVisibility(View.VISIBLE);
                talentsInfo.tvSectionTitle.setText(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
