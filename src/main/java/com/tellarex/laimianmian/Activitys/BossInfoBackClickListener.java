/*
 * Closes the JobInfo_BossInfo activity when its view is tapped, by calling finish on that
 * activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BossInfoBackClickListener
    implements android.view.View.OnClickListener
{
    final JobInfo_BossInfo activity;

    BossInfoBackClickListener(JobInfo_BossInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
