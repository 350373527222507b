package com.tellarex.laimianmian.openlive.ui;

/**
 * Wraps onRemoteUserJoined for the stored index so it can run later as a posted Runnable.
 */
class FirstRenderTask implements Runnable {
    final int index;
    final LiveRoomVideoActivity activity;

    FirstRenderTask(LiveRoomVideoActivity liveRoomVideoActivity, int i) {
        this.activity = liveRoomVideoActivity;
        this.index = i;
    }

    @Override
    public void run() {
        this.activity.onRemoteUserJoined(this.index);
    }
}
