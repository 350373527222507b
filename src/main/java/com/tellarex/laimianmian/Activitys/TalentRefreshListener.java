/*
 * UrlCallback that hands the ready image URL straight to MineTalentInfo.uploadAvatar, the same as
 * TalentUpdateListener.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class TalentRefreshListener implements UrlCallback {
  final MineTalentInfo activity;
  TalentRefreshListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onUrlReady(String url) {
    activity.uploadAvatar(url);
  }
}
