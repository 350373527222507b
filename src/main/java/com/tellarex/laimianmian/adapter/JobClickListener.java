/*
 * Opens JobInfoPage for the job at the position captured when the row was bound. It passes
 * isManage as "yes", plus the item's status and jobId, read from the adapter's list at click time.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.JobInfoPage;
import com.tellarex.laimianmian.bean.JobItem;

class JobClickListener implements View.OnClickListener {
    final JobAdapter adapter;
    final int position;

    JobClickListener(JobAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view){
        Intent toJobInfo = new Intent(adapter.context, JobInfoPage.class);
        toJobInfo.putExtra("isManage", "yes");
        toJobInfo.putExtra("status", ((JobItem) adapter.jobs.get(position)).getStatus());
        toJobInfo.putExtra("jobId", ((JobItem) adapter.jobs.get(position)).getJobId());
        adapter.context.startActivity(toJobInfo);
    }
}
