/*
 * Loads the picture-code image at imagePath into the dialog's close_img view with Glide, using the
 * application context; CaptchaFetchCallback posts it to the UI thread.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class CaptchaImageTask implements Runnable {
    final CaptchaFetchCallback parent;
    final String imagePath;

    CaptchaImageTask(CaptchaFetchCallback callback, String s) {
        parent = callback;
        imagePath = s;
    }

    @Override
    public void run() {
        Glide.with(parent.dialog.getApplicationContext())
                .load(imagePath)
                .into(parent.dialog.close_img);
    }
}
