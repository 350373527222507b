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
        dialog.startDownload(downloadUrl);
    }
}
