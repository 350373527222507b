/*
 * Popup button handler that leaves both the signalling channel and the media channel named by the
 * activity, then dismisses the popup. Unlike the end-call handler, it does not finish the
 * activity.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

class LeaveChannelClickListener implements View.OnClickListener {

    final LiveRoomVideoActivity activity;
    final PopupWindow popupWindow;

    LeaveChannelClickListener(LiveRoomVideoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        SignalManager.getSignal(activity,
                AppPrefs.getAgoraAppId(v.getContext()))
                .channelLeave(activity.channelName);
        activity.worker().leaveChannel(activity.channelName);

        popupWindow.dismiss();
    }
}
