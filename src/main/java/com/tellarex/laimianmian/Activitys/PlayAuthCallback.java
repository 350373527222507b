/*
 * Handles the play authorization response for ZhiweiWeishipin. A non-zero code falls back to a
 * fixed preview image and then a call to loadVideoDetail.
 */
package com.tellarex.laimianmian.Activitys;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlayAuthCallback extends StringCallback {

    final ZhiweiWeishipin activity;

    PlayAuthCallback(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            // On code "0", playAuth is read from body, and coverURL and videoId are read from
            // body.videoMet. A missing field throws a JSONException, which is only printed.
            if(code.equals("0")){
                JSONObject body = json.getJSONObject("body");
                String playAuth = body.getString("playAuth");//播放凭证
                JSONObject videoMeta = body.getJSONObject("videoMet");
                String coverURL = videoMeta.getString("coverURL");//视频封面
                String videoId = videoMeta.getString("videoId");//视频id
            }else{
                //设置视频为默认图片
                activity.previewImage.setImageResource(2130837832);
                // Reached for any code other than "0". The image resource is set on previewImage
                // first, and then loadVideoDetail is called.
                activity.loadVideoDetail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
