package com.tellarex.laimianmian.CustomView;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final UpdateDialog dialog;
    final String downloadUrl;

    DownloadClickListener(UpdateDialog updateDialog, String string) {
        this.dialog = updateDialog;
        this.downloadUrl = string;
    }

    @Override
    public void onClick(View v) {
        // Called before dismiss so startDownload still has the dialog's activity and context.
        dialog.startDownload(downloadUrl);
        dialog.dismiss();
    }
}
