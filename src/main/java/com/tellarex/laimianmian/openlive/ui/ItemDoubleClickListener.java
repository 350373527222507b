/*
 * Item listener that only logs a double click with the view and item it received and changes no
 * state.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

class ItemDoubleClickListener implements ItemEventListener {
    final LiveRoomVideoActivity activity;

    ItemDoubleClickListener(LiveRoomVideoActivity liveRoomVideoActivity) {
        this.activity = liveRoomVideoActivity;
    }

    @Override
    public void onItemAction(View view, Object obj) {
        LiveRoomVideoActivity.log.debug("onItemDoubleClick " + view + " " + obj);
    }
}
