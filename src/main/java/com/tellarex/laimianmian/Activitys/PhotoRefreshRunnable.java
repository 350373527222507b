package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

/**
 * Runs on the UI thread after a successful upload and shows the file at filePath.
 */
class PhotoRefreshRunnable implements Runnable {
    final PhotoUploadCallback callback;

    PhotoRefreshRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        h_2.a(callback.activity)
                .a(callback.filePath)
                .a(2130837734)
                .a(callback.activity.photoView);
    }
}
