/*
 * Steps the fragment's tip overlay through its user tip images, then hides it and saves
 * "ifUserTip" as "yes" in the given preferences.
 */
package com.tellarex.laimianmian.home;

import android.content.SharedPreferences;
import android.view.View;

class UserTipClickListener implements View.OnClickListener {

    final ProfileFragment owner;
    final SharedPreferences pre;

    UserTipClickListener(ProfileFragment owner, SharedPreferences pre) {
        this.owner = owner;
        this.pre = pre;
    }

    public void onClick(View view) {
        // Only index 0 advances, so starting from 0, one tap shows image 1 and the next tap hides
        // the overlay.
        if (owner.userTipIndex <= 0) {
            owner.tipImage.setImageResource(owner.userTipImages[owner.userTipIndex + 1]);
            owner.userTipIndex += 1;
        } else {
            owner.tipImage.setVisibility(View.GONE);
            SharedPreferences.Editor edit = pre.edit();
            edit.putString("ifUserTip", "yes");
            edit.commit();

        }

    }

}
