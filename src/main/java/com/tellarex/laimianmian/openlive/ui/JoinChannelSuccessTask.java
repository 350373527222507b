/*
 * Finishes the join for the local user: it stores the uid in the engine config and moves the local
 * preview, kept under key 0, to that uid in the activity's view map.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.SurfaceView;

class JoinChannelSuccessTask implements Runnable {
    final LiveRoomVideoActivity activity;
    final String channelName;
    final int elapsed;
    final int uid;

    JoinChannelSuccessTask(LiveRoomVideoActivity liveRoomVideoActivity, int uid, String channelName, int elapsed) {
        this.activity = liveRoomVideoActivity;
        this.uid = uid;
        this.channelName = channelName;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        // A uid already in the map was handled before, so the task returns without touching the
        // config or the map.
        if (this.activity.remoteViews.containsKey(this.uid)) {
            // Masking with 4294967295L logs the int uid as an unsigned value.
            LiveRoomVideoActivity.log.debug("already added to UI, ignore it " + (this.uid & 4294967295L) + " " + this.activity.remoteViews.get(Integer.valueOf(this.uid)));
            return;
        }
        boolean isCallerSelf = this.activity.isCallerSelf();
        LiveRoomVideoActivity.log.debug("onJoinChannelSuccess " + this.channelName + " " + this.uid + " " + this.elapsed + " " + isCallerSelf);
        this.activity.worker().getEngineConfig().uid = this.uid;
        // Key 0 holds the preview registered before the uid was known; if there is none, nothing
        // is added under the new uid.
        SurfaceView surfaceView = (SurfaceView) this.activity.remoteViews.remove(Integer.valueOf(0));
        if (surfaceView != null) {
            this.activity.remoteViews.put(this.uid, surfaceView);
        }
    }
}
