/*
 * Dismisses JobManageReleaseJob's picker popup when its view is clicked, without saving the
 * current wheel selection.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final JobManageReleaseJob host;

    DismissClickListener(JobManageReleaseJob host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.pickerPopup.dismiss();
    }
}
