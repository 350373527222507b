/*
 * Handler that runs the answer-call sequence when it gets message 0. It joins the signalling
 * channel, accepts peerId's invite, joins the media channel under the stored Agora account, then
 * switches the UI to video and reports status 31. Other message codes are ignored.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.os.Handler;
import android.os.Message;

import com.tellarex.laimianmian.signal.AppPrefs;

import io.agora.AgoraAPIOnlySignal;

class JoinChannelHandler extends Handler {
    final SignalClickListener outer;
    final AgoraAPIOnlySignal signal;

    JoinChannelHandler(SignalClickListener outer, AgoraAPIOnlySignal signal) {
        this.outer = outer;
        this.signal = signal;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            signal.channelJoin(outer.activity.channelName);
            signal.channelInviteAccept(outer.activity.channelName, outer.peerId, 0);
            // Integer.valueOf throws NumberFormatException if the stored account is not a decimal
            // number.
            outer.activity.worker().joinChannel(outer.activity.channelName, Integer.valueOf(AppPrefs.getAgoraAccount(outer.activity)));
            outer.activity.applyStatus("status_video");
            outer.activity.reportStatus("31");
        }
    }
}
