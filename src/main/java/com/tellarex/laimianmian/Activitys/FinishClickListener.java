/*
 * Click handler that leaves the PersonMotto screen with finish, without submitting the motto.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PersonMotto activity;

    FinishClickListener(PersonMotto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
