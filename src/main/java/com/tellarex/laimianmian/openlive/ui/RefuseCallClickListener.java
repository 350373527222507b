/*
 * Decline handler that refuses peerId's invite on the activity's channel, passing an empty string
 * as the last argument, and then finishes the activity.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

class RefuseCallClickListener implements View.OnClickListener {
    final LiveRoomVideoActivity activity;
    final String peerId;

    RefuseCallClickListener(LiveRoomVideoActivity activity, String peerId) {
        this.activity = activity;
        this.peerId = peerId;
    }

    @Override
    public void onClick(View view) {
        SignalManager.getSignal(activity,
                AppPrefs.getAgoraAppId(view.getContext()))
                .channelInviteRefuse(activity.channelName, peerId, 0, "");
        activity.finish();
    }
}
