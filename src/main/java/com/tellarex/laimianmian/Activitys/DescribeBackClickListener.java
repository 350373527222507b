/*
 * Closes the JobManageRealeaseJobDescribe screen when its view is clicked, without saving what was
 * typed there.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DescribeBackClickListener implements View.OnClickListener {
    DescribeBackClickListener(JobManageRealeaseJobDescribe host) {
        this.host = host;
    }

    final JobManageRealeaseJobDescribe host;

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
