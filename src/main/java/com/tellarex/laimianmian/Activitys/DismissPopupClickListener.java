/*
 * Dismisses the category popup on JobManageReleaseJobSelectJobType when its view is clicked, with
 * no selection saved.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    DismissPopupClickListener(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onClick(View v) {
        host.categoryPopup.dismiss();
    }
}
