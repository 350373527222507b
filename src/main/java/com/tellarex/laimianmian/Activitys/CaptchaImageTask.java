package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

class CaptchaImageTask implements Runnable {
    final CaptchaFetchCallback parent;
    final String imagePath;

    CaptchaImageTask(CaptchaFetchCallback callback, String s) {
        parent = callback;
        imagePath = s;
    }

    @Override
    public void run() {
        h_2.c(parent.dialog.getApplicationContext())
                .a(imagePath)
                .a(parent.dialog.closeImage);
    }
}
