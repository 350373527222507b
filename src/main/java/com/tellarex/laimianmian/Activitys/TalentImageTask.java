/*
 * Runnable that loads the avatarUrl of the TalentAvatarSaveCallback it holds into that callback's
 * activity's avatarImage with Glide.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class TalentImageTask implements Runnable {
    final TalentAvatarSaveCallback parent;

    TalentImageTask(TalentAvatarSaveCallback p) {
        parent = p;
    }

    @Override
    public void run() {
        Glide.with(parent.activity)
                .load(parent.avatarUrl)
                .into(parent.activity.avatarImage);
    }
}
