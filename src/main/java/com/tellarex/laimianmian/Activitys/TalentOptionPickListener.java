/*
 * Click handler that passes the clicked view's id to chooseDefaultAvatar, then dismisses
 * avatarPopup.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentOptionPickListener implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentOptionPickListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.chooseDefaultAvatar(v.getId());
    activity.avatarPopup.dismiss();
  }
}
