package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Same as BossOptionPickListener: the clicked id picks the avatar, then the popup closes.
 */
class BossOptionPickListener2 implements View.OnClickListener {
  final MineBossInfo activity;
  BossOptionPickListener2(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.selectDefaultAvatar(v.getId());
    activity.popupWindow.dismiss();
  }
}
