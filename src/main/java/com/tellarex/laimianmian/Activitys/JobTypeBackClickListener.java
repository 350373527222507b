/*
 * Closes the JobManageReleaseJobSelectJobType screen when its view is clicked, discarding any
 * pending choice.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobTypeBackClickListener implements View.OnClickListener {
    JobTypeBackClickListener(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
