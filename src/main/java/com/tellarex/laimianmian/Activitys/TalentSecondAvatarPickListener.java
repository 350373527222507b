package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Same as TalentFirstAvatarPickListener: the clicked id picks the avatar, then the popup closes.
 */
class TalentSecondAvatarPickListener implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentSecondAvatarPickListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.chooseDefaultAvatar(v.getId());
    activity.avatarPopup.dismiss();
  }
}
