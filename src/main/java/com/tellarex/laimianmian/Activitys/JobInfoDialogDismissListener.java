/*
 * Click handler that dismisses the AlertDialog passed to its constructor and does nothing more, so
 * the job page stays open.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.app.AlertDialog;
import android.view.View;

class JobInfoDialogDismissListener implements View.OnClickListener {
    final JobInfoPage page;
    final AlertDialog dialog;

    JobInfoDialogDismissListener(JobInfoPage page, AlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
