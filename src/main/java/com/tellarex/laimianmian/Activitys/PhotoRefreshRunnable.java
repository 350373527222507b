/*
 * Task posted to the UI thread after a successful upload. It uses Glide to draw the local file at
 * the callback's filePath into the activity's photo view, with a placeholder shown while loading.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class PhotoRefreshRunnable implements Runnable {
    final PhotoUploadCallback callback;

    PhotoRefreshRunnable(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Glide.with(callback.activity)
                .load(callback.filePath)
                .placeholder(2130837734)
                .into(callback.activity.photoView);
    }
}
