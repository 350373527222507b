/*
 * On click, reads the spinner's current item as text and passes it to updateJobStatus. The spinner
 * must have a selected item, since toString is called on it directly.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.Spinner;

class TalentsSpinnerListener implements View.OnClickListener {
    final TalentsInfo activity;
    final Spinner spinner;

    TalentsSpinnerListener(TalentsInfo activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        String jobStatus = spinner.getSelectedItem().toString();
        activity.updateJobStatus(jobStatus);
    }
}
