/*
 * Dismisses the fragment's popupWindow on tap, so that field must be set before any click arrives.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class PopupDismissClickListener implements android.view.View.OnClickListener {

    final ProfileFragment owner;

    PopupDismissClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.popupWindow.dismiss();
    }

}
