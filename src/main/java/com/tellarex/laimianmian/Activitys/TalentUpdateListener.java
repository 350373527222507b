/*
 * UrlCallback that passes the ready URL to MineTalentInfo.uploadAvatar, exactly like
 * TalentRefreshListener.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class TalentUpdateListener implements UrlCallback {
  final MineTalentInfo activity;
  TalentUpdateListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onUrlReady(String url) {
    activity.uploadAvatar(url);
  }
}
