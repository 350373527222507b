/*
 * Click handler that passes the tap to the job page's sendInvitation and keeps no state of its
 * own.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoActionClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoActionClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.sendInvitation();
    }
}
