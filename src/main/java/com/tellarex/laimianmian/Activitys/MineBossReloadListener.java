package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Opens the avatar picker.
 */
class MineBossReloadListener implements View.OnClickListener {
  final MineBossInfo activity;
  MineBossReloadListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.showAvatarPicker();
  }
}
