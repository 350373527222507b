/*
 * Applies the imageUrl of the PhotoSaveCallback it holds: it stores the URL in AppPrefs, hides
 * mHint and loads the image into mPhoto with Glide, so the stored photo and the shown photo agree.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.signal.AppPrefs;

class PhotoUpdateTask implements Runnable {
    final PhotoSaveCallback parent;

    PhotoUpdateTask(PhotoSaveCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        AppPrefs.saveImgUrl(parent.activity, parent.imageUrl);
        parent.activity.mHint.setVisibility(View.GONE);
        Glide.with(parent.activity)
                .load(parent.imageUrl)
                .into(parent.activity.mPhoto);
    }
}
