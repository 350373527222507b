/*
 * Hands the URL delivered through UrlCallback straight to PersonalPhotoActivity.uploadPhoto, so
 * the upload starts as soon as the URL is ready.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class AlbumSelectListener implements UrlCallback {
    final PersonalPhotoActivity activity;

    AlbumSelectListener(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.uploadPhoto(url);
    }
}
