/*
 * Reads body.retList into the TalentsInfo jobTitles list and jobIdMap, then picks the next step.
 * With jobs returned, it shows the job popup if append is true or the time picker if not; with
 * none, it shows the no-job dialog.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TalentsJobListCallback extends StringCallback {
    final TalentsInfo activity;
    final boolean append;

    TalentsJobListCallback(TalentsInfo activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    public void onJobsLoaded(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject2 = jsonObject.getJSONObject("body");
            JSONArray jsonArray = jsonObject2.getJSONArray("retList");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject3 = jsonArray.getJSONObject(i);

                String id = jsonObject3.getString("jobId");
                String jobName = jsonObject3.getString("jobName");

                // Titles already present or empty are skipped, so for duplicate names jobIdMap
                // keeps the first jobId seen.
                if (!activity.jobTitles.contains(jobName) && !"".equals(jobName)
                    && jobName != null) {
                    activity.jobTitles.add(jobName);
                    activity.jobIdMap.put(jobName, id);
                }
            }
            // The branch uses the raw array length, so a reply holding only already-known titles
            // still opens a popup.
            if (jsonArray.length() != 0) {
                if (append)
                    activity.showJobPopup();
                else
                    activity.showTimePicker();
            } else {
                activity.showNoJobDialog();
            }

        } catch (JSONException e) {
            // A missing key stops parsing, and no popup or dialog is shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        onJobsLoaded(response);
    }
}
