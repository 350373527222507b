/*
 * Closes JobManageActivity when its view is tapped, by calling finish on that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobManageBackClickListener
    implements android.view.View.OnClickListener
{
    final JobManageActivity activity;

    JobManageBackClickListener(JobManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
