/*
 * On click, posts a like for the page's job to saveJobLike, sending the token, job id and app
 * version. When the call returns, JobInfoCountCallback raises the on-screen count by one.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

class JobInfoCountClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoCountClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", page.token);
        params.put("jobId", page.jobId);
        // The version code is turned into a string by concatenation, so 12 becomes "12", because
        // the map holds only strings.
        params.put("version", "" + AppPrefs.getVersionCode(page));
        // The map goes through page.gson.toJson, and the resulting string is sent as the single "data"
        // form field.
        String s = page.gson.toJson(params);
        OkHttpUtils.post().url(ApiUrls.saveJobLike).addParams("data", s).build().execute(new JobInfoCountCallback(this));
    }
}
