/*
 * Parses a job list response for JobManageActivity. Each retList entry becomes a JobItem appended
 * to the activity's jobList, then either the list view or the empty layout is shown. When jobs
 * exist, a new JobAdapter is built over jobList and set on listView on every response. A missing
 * body or retList raises a JSONException, which is only printed.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.adapter.JobAdapter;
import com.tellarex.laimianmian.bean.JobItem;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobListCallback extends StringCallback
{
    final JobManageActivity activity;

    JobListCallback(JobManageActivity activity)
    {
        this.activity = activity;
    }

    public void parseJobList(String response)
    {
        try
        {
            JSONArray retList = (new JSONObject(response)).getJSONObject("body").getJSONArray("retList");
            for(int i = 0; i < retList.length(); i++)
            {
                JSONObject job = retList.getJSONObject(i);
                // Each field is read with getString. A missing key stops the rest of the loop and
                // the view update, but jobs added earlier stay in jobList.
                String jobId = job.getString("jobId");
                String jobName = job.getString("jobName");
                String status = job.getString("status");
                String statusName = job.getString("statusName");
                JobItem jobItem = new JobItem(jobId, jobName, status, statusName);
                activity.jobList.add(jobItem);
            }

            // The check uses the whole jobList size, not the count from this response.
            if(activity.jobList.size() == 0)
            {
                activity.listView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else
            {
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                // Because the adapter wraps the whole jobList, the list shows every entry appended
                // so far, not only this response's entries.
                activity.adapter = new JobAdapter(activity, activity.jobList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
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
