/*
 * Closes the JobManageReleaseJobComInfo screen it holds when its view is clicked, returning the
 * user to whatever screen lies beneath it.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class ComInfoBackClickListener implements View.OnClickListener {
    ComInfoBackClickListener(JobManageReleaseJobComInfo host) {
        this.host = host;
    }

    final JobManageReleaseJobComInfo host;

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
