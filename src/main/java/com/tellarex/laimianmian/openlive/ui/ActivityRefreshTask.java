/*
 * Deferred re-run of the activity's initSession that does nothing once the activity is finishing,
 * so a late run cannot restart a closing screen.
 */
package com.tellarex.laimianmian.openlive.ui;

class ActivityRefreshTask implements Runnable {
    final BaseRoomActivity activity;

    ActivityRefreshTask(BaseRoomActivity baseRoomActivity) {
        this.activity = baseRoomActivity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.initSession();
    }
}
