package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

/**
 * Posted with runOnUiThread so the work on photoView happens on the UI thread.
 */
class PhotoUrlDisplayRunnable implements Runnable {
    final CompanyPhotoUrlCallback callback;
    final String url;

    PhotoUrlDisplayRunnable(CompanyPhotoUrlCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        h_2.a(callback.activity)
                .a(url)
                .a(2130837734)
                .a(callback.activity.photoView);
    }
}
