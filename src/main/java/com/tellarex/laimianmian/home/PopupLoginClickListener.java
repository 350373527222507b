package com.tellarex.laimianmian.home;

import android.view.View;

/**
 * Logout text in the popup. logout finds the popup showing and treats this as the user's own
 * logout.
 */
class PopupLoginClickListener implements View.OnClickListener {

    final ProfileFragment owner;

    PopupLoginClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.logout();
    }

}
