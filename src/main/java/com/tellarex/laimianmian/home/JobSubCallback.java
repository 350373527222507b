/*
 * Parses sub-industries into subIndustries and subIndustryIds, fills the second wheel, and
 * requests job types for the selected sub-industry into the third wheel. JobSubSelectListener is
 * attached last and repeats that request when the second wheel changes. A malformed response is
 * only printed.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobSubCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView jobView;
    final LoopView subJobView;

    JobSubCallback(JobSearchFragment owner, LoopView jobView, LoopView subJobView) {
        this.owner = owner;
        this.jobView = jobView;
        this.subJobView = subJobView;
    }

    public void parseJobSubList(String response) {
        try {
            JSONObject body = new JSONObject(response);
            JSONArray object = body.getJSONArray("body");
            for (int i = 0; i < object.length(); i++) {
                JSONObject jobObject = object.getJSONObject(i);
                String subIndustry = jobObject.getString("name");
                int subId = jobObject.getInt("jobTypeId");
                owner.subIndustries.add(subIndustry);
                owner.subIndustryIds.put(subIndustry, subId);
            }
            jobView.setItems(owner.subIndustries);
            jobView.setNotLoop();
            jobView.setInitPosition(0);
            // The selected index is mapped to a name and then to an Integer id, which is passed to
            // loadJobTypes as a string. For example, 305 becomes "305".
            String jobName = owner.subIndustries.get(jobView.getSelectedItem());
            String cateId = owner.subIndustryIds.get(jobName) + "";
            owner.loadJobTypes(subJobView, cateId);
            jobView.setListener(new JobSubSelectListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseJobSubList(response);
    }
}
