/*
 * UrlCallback that forwards each ready URL unchanged to CompanyPhotoActivity.submitPhotoUrl; it
 * keeps no state of its own.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class PhotoSelectListener implements UrlCallback {
    final CompanyPhotoActivity activity;

    PhotoSelectListener(CompanyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.submitPhotoUrl(url);
    }
}
