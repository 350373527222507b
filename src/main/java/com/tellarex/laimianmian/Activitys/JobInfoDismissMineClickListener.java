/*
 * Click handler that dismisses the page's confirmPopup and does not navigate, unlike
 * JobInfoMineClickListener.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoDismissMineClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoDismissMineClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.confirmPopup.dismiss();
    }
}
