/*
 * Click handler that gets the signaling client for the configured app id. It then requests a
 * channel key for the activity's channel with the stored token.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

class SignalClickListener implements View.OnClickListener {
    final String peerId;
    final LiveRoomVideoActivity activity;

    SignalClickListener(LiveRoomVideoActivity liveRoomVideoActivity, String peerId) {
        this.activity = liveRoomVideoActivity;
        this.peerId = peerId;
    }

    @Override
    public void onClick(View view) {
        AgoraAPIOnlySignal signal = SignalManager.getSignal(this.activity, AppPrefs.getAgoraAppId(view.getContext()));
        // This listener and the signal client go to JoinChannelHandler, which receives the key
        // request's result.
        SignalManager.requestChannelKey(view.getContext(), AppPrefs.getToken(view.getContext()), this.activity.channelName, new JoinChannelHandler(this, signal));
    }
}
