/*
 * On click, shows the loaded count plus likeOffset and increments likeOffset. It then posts a like
 * for resumeUserId as one JSON data field, answered by TalentsCountRequestCallback.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

class TalentsCountClickListener implements View.OnClickListener {
    final TalentsCountCallback owner;
    final int count;

    TalentsCountClickListener(TalentsCountCallback owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // With count 10, the first click shows 10 and the second shows 11, because likeOffset is
        // added before it is incremented.
        owner.activity.tvLikeCount.setText(count + owner.activity.likeOffset + "");
        owner.activity.likeOffset++;

        Map params = new HashMap<String, Object>();
        params.put("token", owner.activity.token);
        params.put("resumeUserId", owner.activity.resumeUserId);
        params.put("resumeId", 0);
        params.put("version", AppPrefs.getVersionCode(owner.activity) + "");

        // The parameter map is serialised with the activity's gson into the single data form
        // value.
        String data = owner.activity.gson.toJson(params);

        OkHttpUtils.post().url(ApiUrls.personLike)
            .addParams("data", data).build()
            .execute(new TalentsCountRequestCallback(this));


    }
}
