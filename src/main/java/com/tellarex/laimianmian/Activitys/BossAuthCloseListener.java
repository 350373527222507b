/*
 * Click handler that closes the BossAuthActivity it was built with by finishing it.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BossAuthCloseListener implements View.OnClickListener {
  final BossAuthActivity activity;
  BossAuthCloseListener(BossAuthActivity activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.finish();
  }
}
