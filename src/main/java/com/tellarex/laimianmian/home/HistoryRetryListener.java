package com.tellarex.laimianmian.home;

import android.view.View;

class HistoryRetryListener implements View.OnClickListener {
    final HistoryListFragment owner;

    HistoryRetryListener(HistoryListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Calls showList before reload, in the same order as the invite list's retry handler.
        owner.showList();
        owner.reload();
    }
}
