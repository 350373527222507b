package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

/**
 * Same as BossUpdateListener: the ready URL goes straight to submitAvatarUrl.
 */
class BossRefreshListener implements UrlCallback {
  final MineBossInfo activity;
  BossRefreshListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onUrlReady(String url) {
    activity.submitAvatarUrl(url);
  }
}
