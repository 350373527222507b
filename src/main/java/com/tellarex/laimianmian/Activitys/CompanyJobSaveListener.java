/*
 * Click handler that passes a tap to the activity's submitJob, which builds and sends the request
 * itself.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyJobSaveListener implements View.OnClickListener {
    final CompanyInfoMyJob activity;

    CompanyJobSaveListener(CompanyInfoMyJob activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitJob();
    }
}
