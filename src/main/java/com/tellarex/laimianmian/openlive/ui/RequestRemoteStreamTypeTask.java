/*
 * Finds the tallest remote video view. It requests the high stream for that view and the low
 * stream for every other remote view, logging each view it inspects; reason appears only in the
 * log lines.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.SurfaceView;

import java.util.Map;

class RequestRemoteStreamTypeTask implements Runnable {
    final int reason;
    final LiveRoomVideoActivity activity;

    RequestRemoteStreamTypeTask(LiveRoomVideoActivity liveRoomVideoActivity, int i) {
        this.activity = liveRoomVideoActivity;
        this.reason = i;
    }

    @Override
    public void run() {
        // entry holds the tallest non-local view seen so far; it stays null while only the local
        // view has been seen, and an empty map sends no request.
        Map.Entry<Integer, SurfaceView> entry = null;
        for (Map.Entry<Integer, SurfaceView> next : this.activity.remoteViews.entrySet()) {
            LiveRoomVideoActivity.log.debug("requestRemoteStreamType " + this.reason + " local " + (this.activity.config().uid & 4294967295L) + " " + (((long) next.getKey().intValue()) & 4294967295L) + " " + next.getValue().getHeight() + " " + next.getValue().getWidth());
            // The local uid, or a view no taller than the current best, leaves the best unchanged;
            // because the test is >=, ties keep the earlier view in iteration order.
            if (next.getKey().intValue() == this.activity.config().uid || (entry != null && entry.getValue().getHeight() >= next.getValue().getHeight())) {
                // Only a remote view that lost the height comparison is set low; the local view
                // never gets a stream request.
                if (next.getKey().intValue() != this.activity.config().uid && entry != null && entry.getValue().getHeight() >= next.getValue().getHeight()) {
                    this.activity.rtcEngine().setRemoteVideoStreamType(next.getKey().intValue(), 1);
                    LiveRoomVideoActivity.log.debug("setRemoteVideoStreamType VIDEO_STREAM_LOW " + this.reason + " " + (((long) next.getKey().intValue()) & 4294967295L) + " " + next.getValue().getWidth() + " " + next.getValue().getHeight());
                }
                next = entry;
            } else {
                // A taller remote view takes over as best, so the previous best is set low first.
                // Example with heights A 300, B 600, C 600 in that order: A becomes best, B lowers
                // A, C is lowered, and B ends high.
                if (entry != null) {
                    this.activity.rtcEngine().setRemoteVideoStreamType(entry.getKey().intValue(), 1);
                    LiveRoomVideoActivity.log.debug("setRemoteVideoStreamType switch highest VIDEO_STREAM_LOW " + this.reason + " " + (((long) entry.getKey().intValue()) & 4294967295L) + " " + entry.getValue().getWidth() + " " + entry.getValue().getHeight());
                }
            }
            entry = next;
        }
        // The winning view gets the high stream only when its key is not 0, so a view still under
        // key 0 gets no request.
        if (entry != null && entry.getKey().intValue() != 0) {
            this.activity.rtcEngine().setRemoteVideoStreamType(entry.getKey().intValue(), 0);
            LiveRoomVideoActivity.log.debug("setRemoteVideoStreamType VIDEO_STREAM_HIGH " + this.reason + " " + (((long) entry.getKey().intValue()) & 4294967295L) + " " + entry.getValue().getWidth() + " " + entry.getValue().getHeight());
        }
    }
}
