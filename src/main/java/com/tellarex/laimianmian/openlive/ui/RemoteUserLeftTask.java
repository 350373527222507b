/*
 * The uid is fixed when the task is built; run() only calls onRemoteUserLeft, on whichever thread
 * runs the task.
 */
package com.tellarex.laimianmian.openlive.ui;

/**
 * Wraps onRemoteUserLeft for the stored uid so it can run later as a posted Runnable.
 */
class RemoteUserLeftTask implements Runnable {
    final LiveRoomVideoActivity activity;
    final int uid;

    RemoteUserLeftTask(LiveRoomVideoActivity liveRoomVideoActivity, int uid) {
        this.activity = liveRoomVideoActivity;
        this.uid = uid;
    }

    @Override
    public void run() {
        this.activity.onRemoteUserLeft(this.uid);
    }
}
