/*
 * Click handler that dismisses the page's closeOrDeletePopup without requesting any job status
 * change.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoDismissClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoDismissClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.closeOrDeletePopup.dismiss();
    }
}
