/*
 * Undoes ShowRefreshAnimRunnable on HistoryListFragment by clearing the refreshing state and
 * stopping the header image's frame animation; the image must hold an AnimationDrawable or the
 * cast fails.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class HideRefreshAnimRunnable implements Runnable {
    final HistoryListFragment owner;

    HideRefreshAnimRunnable(final HistoryListFragment fragment) {
        super();
        owner = fragment;
    }

    public void run() {
        owner.refreshLayout.setRefreshing(false);
        ((AnimationDrawable)((ImageView)owner.headerView.findViewById(0x7f0f0253)).getDrawable()).stop();
    }
}
