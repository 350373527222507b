/*
 * Creates a renderer view for a uid and registers it in the activity's view map. It binds the view
 * to the engine as local or remote video, then redraws the layout for the current mode.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

class RenderRemoteVideoTask implements Runnable {
    final LiveRoomVideoActivity activity;
    final int uid;

    RenderRemoteVideoTask(LiveRoomVideoActivity liveRoomVideoActivity, int uid) {
        this.activity = liveRoomVideoActivity;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        SurfaceView surfaceView = RtcEngine.CreateRendererView(this.activity);
        // Both z-order flags place this surface above the window's other surfaces.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        this.activity.remoteViews.put(this.uid, surfaceView);
        // The uid in the engine config is the local user; a match binds the view as local video,
        // and any other uid as remote video.
        if (this.activity.config().uid == this.uid) {
            this.activity.rtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, 1, this.uid));
        } else {
            this.activity.rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, 1, this.uid));
        }
        // Default mode rebuilds every view and returns before the adapter is read.
        if (this.activity.videoMode == 0) {
            LiveRoomVideoActivity.log.debug("doRenderRemoteUi VIEW_TYPE_DEFAULT " + (this.uid & 4294967295L));
            this.activity.refreshRemoteViews();
            return;
        }
        // In small-view mode, the uid the adapter reports stays the main view and the layout is
        // rebuilt around it.
        int mainUid = this.activity.videoAdapter.getLocalUid();
        LiveRoomVideoActivity.log.debug("doRenderRemoteUi VIEW_TYPE_SMALL " + (this.uid & 4294967295L) + " " + (4294967295L & mainUid));
        this.activity.addRemoteView(mainUid);
    }
}
