/*
 * Dismisses the category popup of JobManageReleaseJobSelectJobType when clicked, closing it with
 * no selection saved.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DismissPopupAltClickListener implements View.OnClickListener {
    DismissPopupAltClickListener(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onClick(View v) {
        host.categoryPopup.dismiss();
    }
}
