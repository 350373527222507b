/*
 * Click handler for an interview card's detail area. It opens a detail screen for the bound item,
 * choosing the screen by the current role, which is read from AppPrefs at click time rather than
 * cached.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.JobInfoPage;
import com.tellarex.laimianmian.Activitys.TalentsInfo;
import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.signal.AppPrefs;

class InfoClickListener implements View.OnClickListener {
    final InterviewAdapter adapter;
    final Option item;

    InfoClickListener(InterviewAdapter adapter, Option item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // The clicked view's own context starts the activity here, not the adapter's context.
        Context context = v.getContext();
        // Role 1 opens the job page keyed by sourceId. Any other role opens the talent page with
        // resume, user and header-image extras.
        if (AppPrefs.getCurrRole(v.getContext()) == 1) {
            Intent intent = new Intent(context, JobInfoPage.class);
            intent.putExtra("jobId", item.children.sourceId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, TalentsInfo.class);
            // The same sourceId field is used as the resume id here and as the job id in the
            // role-1 branch.
            intent.putExtra("resumeId", item.children.sourceId);
            intent.putExtra("resumeUserId", item.children.interviewUserId);
            intent.putExtra("imgURL", item.children.imageUrl);
            context.startActivity(intent);
        }
    }
}
