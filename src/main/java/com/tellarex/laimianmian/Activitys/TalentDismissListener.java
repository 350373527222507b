/*
 * Click handler that only dismisses MineTalentInfo's avatarPopup and chooses nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentDismissListener implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentDismissListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.avatarPopup.dismiss();
  }
}
