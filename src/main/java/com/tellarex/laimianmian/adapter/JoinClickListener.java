/*
 * Click handler for the waiting layout of a video card. It copies the clicked item's user, room,
 * name, image and channel into the adapter's shared fields, makes sure signaling is logged in, and
 * then asks about the other user's online status.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;

import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.signal.SignalManager;

class JoinClickListener implements View.OnClickListener {
    final VideoInterviewAdapter adapter;
    final Option item;

    JoinClickListener(VideoInterviewAdapter adapter, Option item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // These fields are shared across the adapter and read later by OnlineStatusReceiver and
        // startVideo, so the most recently clicked card's values are the ones used.
        adapter.userName = item.children.interviewUserId;
        adapter.roomId = item.children.id;
        adapter.candidateName = item.children.shortName;
        adapter.headerUrl = item.children.imageUrl;
        adapter.channelName = item.children.channelName;
        boolean isLogined = adapter.connectSignal();
        if (isLogined) {
            // Nothing is returned here; this only sends the status query.
            SignalManager.queryUserStatus(adapter.userName);
        }

    }
}
