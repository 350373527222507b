/*
 * Click handler that finishes the MineBossInfo screen it was created for.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class MineBossCloseListener implements View.OnClickListener {
  final MineBossInfo activity;
  MineBossCloseListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.finish();
  }
}
