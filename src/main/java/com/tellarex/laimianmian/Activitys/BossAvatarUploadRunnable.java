package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

/**
 * Runs on the UI thread. It shows the uploaded avatar URL in avatarImage.
 */
class BossAvatarUploadRunnable implements Runnable {
  final BossAvatarUploadCallback callback;
  BossAvatarUploadRunnable(BossAvatarUploadCallback callbackIn) {
    this.callback = callbackIn;
  }
  @Override public void run() {
    h_2.a(callback.activity)
            .a(callback.avatarUrl)
            .a(callback.activity.avatarImage);
  }
}
