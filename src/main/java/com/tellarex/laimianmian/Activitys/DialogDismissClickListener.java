/*
 * Click handler that closes MineTalentInfo's work-year popup by dismissing yearPopup, sending
 * nothing to the server.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final MineTalentInfo activity;

    DialogDismissClickListener(MineTalentInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.yearPopup.dismiss();
    }
}
