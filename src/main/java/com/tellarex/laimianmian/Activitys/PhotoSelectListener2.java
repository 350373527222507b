package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class PhotoSelectListener2 implements UrlCallback {
    final PersonalPhotoActivity activity;

    PhotoSelectListener2(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.uploadPhoto(url);
    }
}
