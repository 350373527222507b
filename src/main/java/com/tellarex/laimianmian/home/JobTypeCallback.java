/*
 * Parses job types, the last wheel level, into jobTypes and jobTypeIds and fills the job-type
 * wheel. No listener or further request follows. SummaryRunnable later looks up jobTypeIds by the
 * name at jobTypeLoop's selected index to get the category id for the search.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobTypeCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView jobTypeView;

    JobTypeCallback(JobSearchFragment owner, LoopView jobTypeView) {
        this.owner = owner;
        this.jobTypeView = jobTypeView;
    }

    public void parseJobTypes(String response) {
        try {
            JSONObject body = new JSONObject(response);
            JSONArray object = body.getJSONArray("body");
            for (int i = 0; i < object.length(); i++) {
                JSONObject jobObject = object.getJSONObject(i);
                String jobName = jobObject.getString("name");
                int jobId = jobObject.getInt("jobTypeId");
                owner.jobTypes.add(jobName);
                // Ids are stored as strings here, unlike the Integer maps of the upper levels, so
                // the later + "" in SummaryRunnable leaves them unchanged.
                owner.jobTypeIds.put(jobName, jobId + "");
            }
            jobTypeView.setItems(owner.jobTypes);
            jobTypeView.setNotLoop();
            jobTypeView.setInitPosition(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseJobTypes(response);
    }
}
