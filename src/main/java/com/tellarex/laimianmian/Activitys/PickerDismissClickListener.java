/*
 * Click handler that closes MineTalentInfo's date popup by dismissing datePopup, sending nothing
 * to the server.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class PickerDismissClickListener implements View.OnClickListener {
    final MineTalentInfo activity;

    PickerDismissClickListener(MineTalentInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePopup.dismiss();
    }
}
