/*
 * Handles the response carrying the video's image URL and video id. When both are present, it
 * switches ZhiweiWeishipin into its already-recorded state and submits the id.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频图片和视频id
 */

class VideoIdCallback extends StringCallback {

    final ZhiweiWeishipin activity;

    VideoIdCallback(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject obj2 = obj.getJSONObject("body");
            String imgUrl = obj2.getString("imgUrl");
            String videoId = obj2.getString("videoId");
            // Both values must be non-empty; if either is empty, nothing on screen changes. A
            // missing field throws a JSONException, which is only printed.
            if(!imgUrl.equals("") && !videoId.equals("")){
                //图片和视频id都已返回
                activity.publishButton.setText("重新拍摄");
                activity.titleView.setVisibility(View.GONE);
                activity.statusView.setVisibility(View.GONE);
                activity.submitVideoId(videoId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
