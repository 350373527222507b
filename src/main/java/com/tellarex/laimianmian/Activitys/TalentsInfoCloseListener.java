/*
 * Click handler that closes the TalentsInfo activity by calling finish on any click.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsInfoCloseListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsInfoCloseListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
