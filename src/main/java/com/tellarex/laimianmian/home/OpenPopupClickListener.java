/*
 * Forwards each tap on the bound view to the fragment's showPopup method.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class OpenPopupClickListener implements View.OnClickListener {

    final ProfileFragment owner;

    OpenPopupClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showPopup();
    }

}
