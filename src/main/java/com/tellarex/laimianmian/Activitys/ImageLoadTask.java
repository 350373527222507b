/*
 * Runnable that loads the imageUrl of the BossAuthPhotoCallback it holds into that callback's
 * activity's previewImage with Glide.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class ImageLoadTask implements Runnable {
    final BossAuthPhotoCallback parent;

    ImageLoadTask(BossAuthPhotoCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        Glide.with(parent.activity)
                .load(parent.imageUrl)
                .into(parent.activity.previewImage);
    }
}
