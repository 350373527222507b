/*
 * Click handler set only when authStatus is 2. It starts JobManageReleaseJob from the
 * job-management activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class ReleaseJobClickListener
    implements android.view.View.OnClickListener
{
    final JobManageAuthCallback outer;

    ReleaseJobClickListener(JobManageAuthCallback callback)
    {
        outer = callback;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(outer.activity, JobManageReleaseJob.class);
        outer.activity.startActivity(intent);
    }
}
