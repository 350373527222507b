package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Back button of the job management screen. It closes the activity.
 */
class JobManageBackClickListener
    implements android.view.View.OnClickListener
{
    final JobManageActivity activity;

    JobManageBackClickListener(JobManageActivity jobmanageactivity)
    {
        activity = jobmanageactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
