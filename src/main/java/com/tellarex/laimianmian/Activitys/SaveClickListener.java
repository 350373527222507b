/*
 * Click handler that starts the motto save by calling submitMotto on PersonMotto.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final PersonMotto activity;

    SaveClickListener(PersonMotto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitMotto();
    }
}
