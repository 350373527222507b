/*
 * Forwards a ready image URL to PersonalPhotoActivity.uploadPhoto, so the activity's upload step
 * runs only once the URL exists.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class CameraPhotoListener implements UrlCallback {
    final PersonalPhotoActivity activity;

    CameraPhotoListener(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.uploadPhoto(url);
    }
}
