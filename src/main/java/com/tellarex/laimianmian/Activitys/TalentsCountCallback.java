/*
 * Handles the like-count response for a TalentsInfo screen. It reads body.count and shows it in
 * tvLikeCount. It then binds the share icon to a TalentsCountClickListener that carries that
 * count.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TalentsCountCallback extends StringCallback {
    final TalentsInfo activity;

    TalentsCountCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    public void onCountLoaded(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject2 = jsonObject.getJSONObject("body");

            final int likeNum = jsonObject2.getInt("count");
            activity.tvLikeCount.setText(likeNum + "");

            activity.shareIcon.setOnClickListener(new TalentsCountClickListener(this, likeNum));

        } catch (JSONException e) {
            // A malformed response, or a missing body or count, stops here and leaves both the
            // label and the share icon's listener unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onCountLoaded(response);
    }

}
