/*
 * Click handler that closes the BossAuthPhotoActivity it was built with by calling finish on any
 * click of its view.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BossAuthPhotoCloseListener implements View.OnClickListener {
    final BossAuthPhotoActivity activity;

    BossAuthPhotoCloseListener(BossAuthPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
