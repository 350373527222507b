/*
 * Dismisses the close-or-delete popup, then requests a job status change: type 1 sends status 2,
 * and any other type sends -1.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class JobInfoConfirmClickListener implements View.OnClickListener {
    final JobInfoPage page;
    final int type;

    JobInfoConfirmClickListener(JobInfoPage page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        page.closeOrDeletePopup.dismiss();
        if (type == 1) {
            page.updateJobStatus(2);
        } else {
            page.updateJobStatus(-1);
        }
    }
}
