/*
 * Start step for HistoryListFragment: turns on the refresh indicator and starts the frame
 * animation of the image found by ID in its header view.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class ShowRefreshAnimRunnable implements Runnable {
    final HistoryListFragment owner;

    ShowRefreshAnimRunnable(final HistoryListFragment fragment) {
        super();
        owner = fragment;
    }

    public void run() {
        owner.refreshLayout.setRefreshing(true);
        ((AnimationDrawable)((ImageView)owner.headerView.findViewById(0x7f0f0253)).getDrawable()).start();
    }
}
