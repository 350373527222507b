package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Same as TalentOptionPickListener: the clicked id picks the avatar, then the popup closes.
 */
class TalentOptionPickListener4 implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentOptionPickListener4(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.chooseDefaultAvatar(v.getId());
    activity.avatarPopup.dismiss();
  }
}
