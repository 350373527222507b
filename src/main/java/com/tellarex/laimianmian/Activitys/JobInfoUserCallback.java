/*
 * Parses the publisher response into the job page: the avatar is loaded through
 * JobInfoAvatarRunnable, along with the nickname, the title, and the publication count. Network
 * errors are ignored, and JSON failures are printed, leaving the remaining fields unchanged.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JobInfoUserCallback extends StringCallback {
    final JobInfoPage page;

    JobInfoUserCallback(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
    }

    public void parseUserInfo(String response) {
        Log.e("职位详情5", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject body = jsonObject.getJSONObject("body");
            String userLogo = body.getString("userLogo");
            // Only the avatar load is posted with runOnUiThread; the text setters below run
            // directly on this callback's thread.
            page.runOnUiThread(new JobInfoAvatarRunnable(this, userLogo));
            String nickName = body.getString("nickName");
            page.publisherName.setText(nickName);
            // The key is capitalized as "JobName", unlike the other keys here.
            String jobName = body.getString("JobName");
            page.publisherTitle.setText(jobName);

            String publishCount = body.getString("publishCount");
            // A count of "3" displays as "3个".
            page.publishCountText.setText(publishCount + "个");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        parseUserInfo(response);
    }
}
