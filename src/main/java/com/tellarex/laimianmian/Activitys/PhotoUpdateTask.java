package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;
import com.tellarex.laimianmian.signal.AppPrefs;

class PhotoUpdateTask implements Runnable {
    final PhotoUploadCallback2 parent;

    PhotoUpdateTask(PhotoUploadCallback2 callback) {
        parent = callback;
    }

    @Override
    public void run() {
        AppPrefs.saveImgUrl(parent.activity, parent.response);
        h_2.a(parent.activity)
                .a(parent.response)
                .a(parent.activity.photoView);
    }
}
