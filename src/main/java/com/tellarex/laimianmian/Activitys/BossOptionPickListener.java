/*
 * Click handler that passes the clicked view's id to selectDefaultAvatar, then dismisses
 * popupWindow.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BossOptionPickListener implements View.OnClickListener {
  final MineBossInfo activity;
  BossOptionPickListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.selectDefaultAvatar(v.getId());
    activity.popupWindow.dismiss();
  }
}
