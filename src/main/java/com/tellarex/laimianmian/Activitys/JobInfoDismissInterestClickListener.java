/*
 * Click handler that dismisses the page's actionPopup, the same popup JobInterestCallback closes
 * after a response.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoDismissInterestClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoDismissInterestClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.actionPopup.dismiss();
    }
}
