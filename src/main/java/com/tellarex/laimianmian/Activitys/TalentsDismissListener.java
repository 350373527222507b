/*
 * Click handler that dismisses the TalentsInfo optionsPopup and does nothing else.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsDismissListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsDismissListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsPopup.dismiss();
    }
}
