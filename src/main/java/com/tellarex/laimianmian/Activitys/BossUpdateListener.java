package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

/**
 * Starts the avatar upload once the picked image's URL is ready.
 */
class BossUpdateListener implements UrlCallback {
  final MineBossInfo activity;
  BossUpdateListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onUrlReady(String url) {
    activity.uploadAvatar(url);
  }
}
