/*
 * Click handler that finishes the job page, revealing whichever activity lies beneath it.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoCloseClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoCloseClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finish();
    }
}
