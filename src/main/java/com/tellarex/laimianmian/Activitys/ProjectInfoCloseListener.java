/*
 * Click handler that finishes whichever Activity it was given, so any view it is attached to
 * closes that screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.view.View;

class ProjectInfoCloseListener implements View.OnClickListener {
    final Activity activity;

    ProjectInfoCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
