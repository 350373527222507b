package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.adapter.JobAdapter;
import com.tellarex.laimianmian.bean.JobItem;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the job management list from "retList" and switches between the list and the empty layout.
 */
class JobListCallback extends StringCallback
{
    final JobManageActivity activity;

    JobListCallback(JobManageActivity jobmanageactivity)
    {
        activity = jobmanageactivity;
    }

    public void parseJobList(String s)
    {
        try
        {
            JSONArray retList = (new JSONObject(s)).getJSONObject("body").getJSONArray("retList");
            // Items are appended to activity.jobList, so entries already in it stay. A malformed
            // entry throws mid-loop: earlier entries remain added and the visibility switch below
            // is skipped.
            for(int i = 0; i < retList.length(); i++)
            {
                JSONObject jsonobject = retList.getJSONObject(i);
                String jobId = jsonobject.getString("jobId");
                String jobName = jsonobject.getString("jobName");
                String status = jsonobject.getString("status");
                String statusName = jsonobject.getString("statusName");
                JobItem jobItem = new JobItem(jobId, jobName, status, statusName);
                activity.jobList.add(jobItem);
            }

            // The check uses the whole jobList size, not the count from this response. 8 = GONE, 0
            // = VISIBLE.
            if(activity.jobList.size() == 0)
            {
                activity.listView.setVisibility(8);
                activity.emptyLayout.setVisibility(0);
            } else
            {
                activity.listView.setVisibility(0);
                activity.emptyLayout.setVisibility(8);
                // A new adapter is built on each response and set on the list.
                activity.adapter = new JobAdapter(activity, activity.jobList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call request, Exception exception)
    {
        exception.printStackTrace();
    }

    @Override
    public void onResponse(String response)
    {
        parseJobList(response);
    }
}
