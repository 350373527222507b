/*
 * Stores the raw server reply, unparsed, as ZhiweiWeishipin's videoName. On a request error the
 * field keeps whatever value it already had.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

class VideoUrlCallback extends StringCallback {

    final ZhiweiWeishipin activity;

    VideoUrlCallback(ZhiweiWeishipin activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        storeVideoUrl(response);
    }

    private void storeVideoUrl(String response) {

        activity.videoName = response;

    }
}
