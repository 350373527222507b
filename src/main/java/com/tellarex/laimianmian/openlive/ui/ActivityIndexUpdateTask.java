package com.tellarex.laimianmian.openlive.ui;

/**
 * Wraps onRemoteUserLeft for the stored index so it can run later as a posted Runnable.
 */
class ActivityIndexUpdateTask implements Runnable {
    final LiveRoomVideoActivity activity;
    final int index;

    ActivityIndexUpdateTask(LiveRoomVideoActivity liveRoomVideoActivity, int i) {
        this.activity = liveRoomVideoActivity;
        this.index = i;
    }

    @Override
    public void run() {
        this.activity.onRemoteUserLeft(this.index);
    }
}
