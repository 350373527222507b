/*
 * Item listener that ignores the view and item it receives and asks the video activity to rebuild
 * its remote video layout.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

class ClickRefreshListener implements ItemEventListener {
    final LiveRoomVideoActivity activity;

    ClickRefreshListener(LiveRoomVideoActivity liveRoomVideoActivity) {
        this.activity = liveRoomVideoActivity;
    }

    @Override
    public void onItemAction(View view, Object obj) {
        this.activity.refreshRemoteViews();
    }
}
