package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

/**
 * Runs on the UI thread. It shows the avatar from the received URL in avatarImage.
 */
class BossAvatarRunnable implements Runnable {
  final BossInfoCallback callback;
  final String avatarUrl;
  BossAvatarRunnable(BossInfoCallback callbackIn, String avatarUrlIn) {
    this.callback = callbackIn;
    this.avatarUrl = avatarUrlIn;
  }
  @Override public void run() {
    h_2.a(callback.activity)
            .a(avatarUrl)
            .b(2130837686)
            .a(callback.activity.avatarImage);
  }
}
