/*
 * Switches HistoryListFragment to its empty state by hiding the refresh layout and showing the
 * empty view, as a Runnable that can be posted.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class HideListRunnable implements Runnable {
    final HistoryListFragment owner;

    HideListRunnable(final HistoryListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
