/*
 * Builds the top level of the job-type category list on JobManageReleaseJobSelectJobType from a
 * server reply. Each entry in the reply's "body" array becomes an IndustryTag in the host's
 * topCategoryList. A fresh level-1 SelectItemAdapter over that list is then attached to
 * categoryRecycler.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;

import okhttp3.Call;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobTypeListCallback extends StringCallback {
    JobTypeListCallback(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleJobTypeList(response);
    }
    public void handleJobTypeList(String response){
        try {
            JSONObject categoryObject = new JSONObject(response);
            // Unlike the other callbacks, this one checks no "code" field; a reply without a
            // "body" array throws and nothing is shown.
            JSONArray bodyArray = categoryObject.getJSONArray("body");
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject bodyObject = bodyArray.getJSONObject(i);
                String name = bodyObject.getString("name");
                int jobTypeId = bodyObject.getInt("jobTypeId");
                // The numeric id becomes text, so 12 is stored as "12". Every tag starts
                // unselected.
                IndustryTag tag = new IndustryTag(name, jobTypeId + "", false);
                // Entries are appended, so any tags already in topCategoryList stay ahead of the
                // new ones.
                host.topCategoryList.add(tag);
            }
            // Level 1 tells SelectItemAdapter that these rows form the top tier; the host is
            // passed twice, filling both the adapter's first and second parameters.
            SelectItemAdapter topAdapter = new SelectItemAdapter(host, host, host.topCategoryList, 1);
            host.categoryRecycler.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
            host.categoryRecycler.setAdapter(topAdapter);
        } catch (JSONException e) {
            // A malformed entry stops the loop, keeps the tags added so far, and attaches no
            // adapter.
            e.printStackTrace();
        }
    }
}
