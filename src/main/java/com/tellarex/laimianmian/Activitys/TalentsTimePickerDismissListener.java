/*
 * Click listener that dismisses TalentsInfo's timePopup, read from the activity field at click
 * time. It saves nothing from the pickers.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsTimePickerDismissListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsTimePickerDismissListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePopup.dismiss();
    }
}
