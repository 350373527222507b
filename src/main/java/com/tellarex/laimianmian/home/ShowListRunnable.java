/*
 * Reverse of HideListRunnable: shows HistoryListFragment's refresh layout and hides its empty
 * view, as a Runnable that can be posted.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class ShowListRunnable implements Runnable {
    final HistoryListFragment owner;

    ShowListRunnable(final HistoryListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setVisibility(View.VISIBLE);
        owner.emptyView.setVisibility(View.GONE);
    }
}
