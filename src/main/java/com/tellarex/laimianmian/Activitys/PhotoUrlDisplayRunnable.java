/*
 * UI-thread task that loads a remote photo URL, received from the server reply, into the company
 * photo view through Glide, showing the placeholder drawable until the image arrives.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class PhotoUrlDisplayRunnable implements Runnable {
    final CompanyPhotoUrlCallback callback;
    final String url;

    PhotoUrlDisplayRunnable(CompanyPhotoUrlCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        Glide.with(callback.activity)
                .load(url)
                .placeholder(2130837734)
                .into(callback.activity.photoView);
    }
}
