/*
 * Hang-up handler that tells the signalling service how the call ended and then closes the
 * activity. The signal object is fetched on each tap through SignalManager, using the app id from
 * AppPrefs.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

class EndCallClickListener implements View.OnClickListener {
    final LiveRoomVideoActivity activity;
    final String peerId;

    EndCallClickListener(LiveRoomVideoActivity activity, String peerId) {
        this.activity = activity;
        this.peerId = peerId;
    }

    @Override
    public void onClick(View view) {
        // The joined flag set by CallStatusReceiver chooses between two calls: leaving the
        // channel, or ending the pending invite to peerId.
        if (activity.joined) {
            SignalManager.getSignal(activity,
                    AppPrefs.getAgoraAppId(view.getContext()))
                    .channelLeave(activity.channelName);
        } else {
            SignalManager.getSignal(activity,
                    AppPrefs.getAgoraAppId(view.getContext()))
                    .channelInviteEnd(activity.channelName, peerId, 0);
        }

        // The activity finishes in both branches.
        activity.finish();
    }
}
