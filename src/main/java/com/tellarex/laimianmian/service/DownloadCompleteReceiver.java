/*
 * Looks up the finished download's content Uri through the service's DownloadManager and, when one
 * exists, starts a view intent with the APK MIME type.
 */
package com.tellarex.laimianmian.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the installer for the finished APK download, then stops the service.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    final UpdateService service;

    DownloadCompleteReceiver(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no id extra this is -1; when the lookup yields null the installer is skipped, but
        // the service still stops.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Uri apk = service.downloadManager.getUriForDownloadedFile(id);
        if (apk != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK allows starting an activity from a Service context; the read grant lets the
            // installer open the content Uri.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            service.startActivity(install);
        }
        service.stopSelf();
    }
}
