/*
 * Unbound service that downloads an APK through the system DownloadManager. Each start deletes any
 * old mianmian.apk in the public Downloads folder. It then queues the URL from the download_url
 * extra to that same file name and registers a DownloadCompleteReceiver for the system completion
 * broadcast. onDestroy unregisters that receiver if one was made.
 */
package com.tellarex.laimianmian.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class UpdateService extends Service {

    private DownloadCompleteReceiver downloadReceiver;
    DownloadManager downloadManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no URL to fetch, so the service stops itself and asks not to be
        // restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        final String downloadUrl = intent.getStringExtra("download_url");
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/mianmian.apk";

        File file = new File(downloadPath);
        // The old file is removed first so the new download can take the same file name in
        // Downloads.
        if (file.exists()) {
            file.delete();
        }

        try {
            startDownload(downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or queuing the request ends in a "download failed"
            // toast instead of crashing the service.
            Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String downloadUrl) {
        // The field holds the receiver that onDestroy unregisters.
        downloadReceiver = new DownloadCompleteReceiver(UpdateService.this);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setTitle("面面");
        request.setDescription("正在下载...");
        request.setAllowedOverRoaming(false);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "mianmian.apk");
        // The MIME type is looked up from the URL's file extension, and getMimeTypeFromExtension
        // returns null for extensions it does not know.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));

        downloadManager.enqueue(request);

        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        // Registered after the download is queued, and listens for the system DOWNLOAD_COMPLETE
        // broadcast.
        registerReceiver(downloadReceiver, filter);
    }
}
