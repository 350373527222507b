package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

class ImageLoadTask implements Runnable {
    final ImageCallback parent;

    ImageLoadTask(ImageCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        h_2.a(parent.activity)
                .a(parent.imageUrl)
                .a(parent.activity.imageView);
    }
}
