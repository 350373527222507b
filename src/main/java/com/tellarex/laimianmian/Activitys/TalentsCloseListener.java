/*
 * Click handler that dismisses the TalentsInfo appointmentPopup and does nothing else.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsCloseListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsCloseListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appointmentPopup.dismiss();
    }
}
