/*
 * Runnable posted by BossAvatarUploadCallback that loads that callback's avatar URL into the
 * activity's avatarImage with Glide, with no placeholder.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class BossAvatarUploadRunnable implements Runnable {
  final BossAvatarUploadCallback callback;
  BossAvatarUploadRunnable(BossAvatarUploadCallback callbackIn) {
    this.callback = callbackIn;
  }
  @Override public void run() {
    Glide.with(callback.activity)
            .load(callback.avatarUrl)
            .into(callback.activity.avatarImage);
  }
}
