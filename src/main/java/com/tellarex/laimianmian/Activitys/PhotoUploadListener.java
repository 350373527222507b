/*
 * UrlCallback with the same effect as PhotoSelectListener: each ready URL goes unchanged to the
 * activity's submitPhotoUrl.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class PhotoUploadListener implements UrlCallback {
    final CompanyPhotoActivity activity;

    PhotoUploadListener(CompanyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.submitPhotoUrl(url);
    }
}
