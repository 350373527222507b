/*
 * Listener that BossAuthPhotoActivity can hand to an image uploader; its only effect is a single
 * call back into that activity.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

/**
 * Passes the image URL to the activity's uploadLicence once it is ready.
 */
class LicenceUrlListener implements UrlCallback {

    final BossAuthPhotoActivity activity;

    LicenceUrlListener(BossAuthPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String imgUrl) {
        activity.uploadLicence(imgUrl);

    }
}
