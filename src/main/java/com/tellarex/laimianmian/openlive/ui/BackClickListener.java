/*
 * Click handler that keeps the owning activity and forwards every tap to its showExitDialog
 * method.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LiveRoomVideoActivity activity;

    BackClickListener(LiveRoomVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
