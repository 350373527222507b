/*
 * Click handler that only dismisses MineBossInfo's popupWindow; unlike BossOptionPickListener, it
 * makes no choice first.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BossDismissListener implements View.OnClickListener {
  final MineBossInfo activity;
  BossDismissListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.popupWindow.dismiss();
  }
}
