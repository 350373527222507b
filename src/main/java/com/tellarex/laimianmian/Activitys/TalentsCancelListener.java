/*
 * Click handler that dismisses the TalentsInfo noJobPopup and starts nothing else.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsCancelListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsCancelListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noJobPopup.dismiss();
    }
}
