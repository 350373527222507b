/*
 * Steps the fragment's tip overlay through its boss tip images on each tap, then hides it and
 * saves "ifBossTip" as "yes" in the given preferences.
 */
package com.tellarex.laimianmian.home;

import android.content.SharedPreferences;
import android.view.View;

class BossTipClickListener implements android.view.View.OnClickListener {

    final ProfileFragment owner;
    final SharedPreferences pref;

    BossTipClickListener(ProfileFragment owner, SharedPreferences pref) {
        this.owner = owner;
        this.pref = pref;
    }

    public void onClick(View view) {
        // Indexes 0 and 1 advance, so starting from 0, two taps show images 1 and 2 and the third
        // tap hides the overlay.
        if (owner.bossTipIndex <= 1) {
            owner.tipImage.setImageResource(owner.bossTipImages[owner.bossTipIndex + 1]);
            owner.bossTipIndex += 1;
        } else {
            owner.tipImage.setVisibility(View.GONE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("ifBossTip", "yes");
            edit.commit();

        }
    }

}
