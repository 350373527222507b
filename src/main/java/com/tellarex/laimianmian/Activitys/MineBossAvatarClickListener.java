/*
 * Click handler that hands control to MineBossInfo.showAvatarPicker, leaving the picker's contents
 * to that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Opens the avatar picker.
 */
class MineBossAvatarClickListener implements View.OnClickListener {
  final MineBossInfo activity;
  MineBossAvatarClickListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.showAvatarPicker();
  }
}
