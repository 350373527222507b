package com.tellarex.laimianmian.home;

import android.view.View;

/**
 * Footer row listener while signed in. It opens the logout popup.
 */
class OpenPopupClickListener implements View.OnClickListener {

    final HomeFragment2 owner;

    OpenPopupClickListener(HomeFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showPopup();
    }

}
