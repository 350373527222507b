/*
 * Parses a job list reply for a TalentFragment and fills its first filter grid with job names.
 * Rows under body.retList whose statusName is "正在招聘" are appended to the fragment's jobTypeItems,
 * with their jobTypeId stored by name in jobTypeSelection. A new JobTypeAdapter in a 4-column grid
 * is then set on filterRecyclers[0]. Request errors are ignored.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecruitingJobsCallback extends StringCallback {
    final TalentFragment fragment;

    RecruitingJobsCallback(TalentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(okhttp3.Call request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        parseRecruitingJobs(response);
    }

    public void parseRecruitingJobs(String result) {
        // Logs the whole reply at error level.
        Log.e("z招聘职位", result);


        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray jsonArray = body.getJSONArray("retList");//主体
            // With an empty retList nothing is set, so the grid keeps whatever adapter it had.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String statusName = obj.getString("statusName");
                    String jobTypeId = obj.getString("jobTypeId");
                    String jobName = obj.getString("jobName");
                    //根据status过滤
                    if (statusName.equals("正在招聘")) {
                        // Appends rather than replaces, so names from earlier replies stay; a
                        // repeated job name adds a second row while the map keeps only the last
                        // id.
                        fragment.jobTypeItems.add(jobName);
                        fragment.jobTypeSelection.put(jobName, jobTypeId);
                    }
                }
                final JobTypeAdapter jobTypeAdapter = new JobTypeAdapter(fragment, fragment.getActivity(), fragment.jobTypeItems);
                final GridLayoutManager jobTypeGrid = new GridLayoutManager(fragment.getActivity(), 4, GridLayoutManager.VERTICAL, false);
                fragment.filterRecyclers[0].setLayoutManager(jobTypeGrid);
                fragment.filterRecyclers[0].setAdapter(jobTypeAdapter);
                jobTypeAdapter.notifyDataSetChanged();
            }




        } catch (JSONException e) {
            // A missing key stops the loop; rows added before it stay in the fragment's list but
            // the adapter is not set.
            e.printStackTrace();
        }

    }

}
