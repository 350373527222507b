/*
 * Handles the room-info reply that starts a call. A good reply starts the countdown from the total
 * talk time and sends the role switch with the video quality. It then sets up local video for the
 * role and joins the channel; a failed request or an exception closes the screen with a
 * network-error toast.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.SurfaceView;

import okhttp3.Call;
import com.tellarex.laimianmian.R;
import com.zhy.http.okhttp.callback.StringCallback;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import org.json.JSONObject;

class RoomInfoCallback extends StringCallback {
    final LiveRoomVideoActivity activity;

    RoomInfoCallback(LiveRoomVideoActivity liveRoomVideoActivity) {
        this.activity = liveRoomVideoActivity;
    }

    public void handleRoomInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A code other than "0" shows the server's message and closes the screen.
            if ("0".equals(json.optString("code"))) {
                // If "body" is missing, the run ends in the catch below, which closes the screen.
                JSONObject body = json.optJSONObject("body");
                // optInt gives 0 for a missing key, so absent fields start the countdown and
                // quality at 0 instead of failing.
                int totalTalkTime = body.optInt("totalTalkTime");
                int videoQuality = body.optInt("videoQuality");
                this.activity.startCountdown(totalTalkTime);
                this.activity.sendSwitchRequest(this.activity.role, videoQuality);
                // A broadcaster role previews its own camera right away under key 0, which the
                // join-success task later moves to the real uid; other roles are switched to
                // broadcaster instead.
                if (this.activity.isBroadcasterRole(this.activity.role)) {
                    SurfaceView localView = RtcEngine.CreateRendererView(this.activity);
                    this.activity.rtcEngine().setupLocalVideo(new VideoCanvas(localView, 1, 0));
                    localView.setZOrderOnTop(true);
                    localView.setZOrderMediaOverlay(true);
                    this.activity.remoteViews.put(0, localView);
                    this.activity.videoContainer.showVideos(this.activity, 0, this.activity.remoteViews, this.activity.names, this.activity.headers);
                    // The preview starts only after the view is in the map and shown, so the local
                    // camera appears before the join completes.
                    this.activity.worker().preview(true, localView, 0);
                } else {
                    this.activity.switchToBroadcaster(true, videoQuality);
                }
                // Joining comes last, after the local video setup, using the uid held in the
                // engine config.
                this.activity.worker().joinChannel(this.activity.channelName, this.activity.config().uid);
            } else {
                this.activity.showToast(json.optString("msg"));
                this.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a JSON parse failure, shows the generic network-error text
            // and closes the screen.
            this.activity.showToast(this.activity.getString(R.string.network_error_text));
            this.activity.finish();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        this.activity.showToast(this.activity.getString(R.string.network_error_text));
        // A failed request is handled like a bad reply, with a toast and finish, so the call never
        // starts.
        this.activity.finish();
    }

    @Override
    public void onResponse(String response) {
        handleRoomInfo(response);
    }
}
