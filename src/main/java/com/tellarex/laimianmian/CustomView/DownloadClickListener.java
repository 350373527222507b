/*
 * Click handler for the update dialog's download button; it passes the url it was built with to
 * UpdateDialog.startDownload.
 */
package com.tellarex.laimianmian.CustomView;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final UpdateDialog dialog;
    final String downloadUrl;

    DownloadClickListener(UpdateDialog dialog, String downloadUrl) {
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        dialog.startDownload(downloadUrl);
    }
}
