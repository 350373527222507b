package com.tellarex.laimianmian.adapter;

import android.view.View;

import com.tellarex.laimianmian.bean.JobSummary;

class MessageItemClickListener implements View.OnClickListener{

    final ResumeListAdapter adapter;
    final JobSummary item;

    MessageItemClickListener(ResumeListAdapter resumeListAdapter, JobSummary jobInfo2) {
        this.adapter = resumeListAdapter;
        this.item = jobInfo2;
    }

    @Override
    public void onClick(View v) {
        // The item's title is sent as the logId. The item is captured at bind time.
        adapter.sendLogRead(item.title);
    }
}
