/*
 * Click listener that calls finish on the PersonalPhotoActivity it was constructed with, without
 * setting a result.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class PersonalPhotoCloseListener implements View.OnClickListener {
    final PersonalPhotoActivity activity;

    PersonalPhotoCloseListener(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
