/*
 * Confirms the work-year picker. The picked label goes into the shared params map as joinJobDate,
 * and the map is posted as JSON in the "data" field to ApiUrls.joinJobDate, with
 * JoinDateSaveCallback handling the reply.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.config.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

class JoinDateClickListener implements View.OnClickListener {
    final MineTalentInfo activity;
    final String[] selected;
    final Map params;

    JoinDateClickListener(MineTalentInfo activity, String[] sel, Map ps) {
        this.activity = activity;
        selected = sel;
        params = ps;
    }

    @Override
    public void onClick(View v) {
        // With no pick yet, the first entry of yearItems is used.
        if (selected[0] == null || "".equals(selected[0]))
            selected[0] = activity.yearItems.get(0);
        // Year labels lose their 年, so "2015年" is sent as "2015"; the two fixed labels pass
        // unchanged.
        if (selected[0].equals("应届生") || selected[0].equals("在校生"))
            params.put("joinJobDate", selected[0]);
        else
            params.put("joinJobDate", selected[0].replace("年", ""));
        String json = activity.gson.toJson(params);
        OkHttpUtils.post().url(ApiUrls.joinJobDate)
                .addParams("data", json)
                .build()
                .execute(new JoinDateSaveCallback(this, json));
    }
}
