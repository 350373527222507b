/*
 * Click handler that finishes the MineTalentInfo screen it was built for.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentCloseListener implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentCloseListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.finish();
  }
}
