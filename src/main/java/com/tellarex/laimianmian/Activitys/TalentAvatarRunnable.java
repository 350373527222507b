/*
 * Runnable that loads the given avatar URL into MineTalentInfo's avatarImage with Glide and a
 * fixed placeholder; TalentInfoCallback posts it to the UI thread.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class TalentAvatarRunnable implements Runnable{
  final TalentInfoCallback callback;
  final String avatarUrl;
  TalentAvatarRunnable(TalentInfoCallback callbackIn, String avatarUrlIn) {
    this.callback = callbackIn;
    this.avatarUrl = avatarUrlIn;
  }
  @Override public void run() {
    Glide.with(callback.activity)
            .load(avatarUrl)
            .placeholder(2130837686)
            .into(callback.activity.avatarImage);
  }
}
