package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * Same as TalentFirstAvatarPickListener: the clicked id picks the avatar, then the popup closes.
 */
class TalentThirdAvatarPickListener implements View.OnClickListener {
  final MineTalentInfo activity;
  TalentThirdAvatarPickListener(MineTalentInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.chooseDefaultAvatar(v.getId());
    activity.avatarPopup.dismiss();
  }
}
