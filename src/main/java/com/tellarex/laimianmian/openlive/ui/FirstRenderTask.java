package com.tellarex.laimianmian.openlive.ui;

/**
 * Wraps onRemoteUserJoined for the stored uid so it can run later as a posted Runnable.
 */
class FirstRenderTask implements Runnable {
    final int uid;
    final LiveRoomVideoActivity activity;

    FirstRenderTask(LiveRoomVideoActivity liveRoomVideoActivity, int uid) {
        this.activity = liveRoomVideoActivity;
        this.uid = uid;
    }

    @Override
    public void run() {
        this.activity.onRemoteUserJoined(this.uid);
    }
}
