package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

/**
 * Sends the avatar URL once the uploaded image's URL is ready.
 */
class BossUpdateListener implements UrlCallback {
  final MineBossInfo activity;
  BossUpdateListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onUrlReady(String url) {
    activity.submitAvatarUrl(url);
  }
}
