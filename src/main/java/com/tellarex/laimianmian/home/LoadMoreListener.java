/*
 * Handles push-to-load-more for JobListFragment. When no load is in progress it requests
 * owner.page as a string with 1 as the second argument, and in every case it posts
 * LoadMoreFinishRunnable after one second.
 */
package com.tellarex.laimianmian.home;

import android.os.Handler;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

class LoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    final JobListFragment owner;

    LoadMoreListener(final JobListFragment fragment) {
        super();
        owner = fragment;
    }

    public void onPushEnable(final boolean canLoadMore) {
    }

    public void onPushDistance(final int i) {
    }

    public void onLoadMore() {
        if (!owner.loading) {
            owner.loadJobs("" + owner.page, 1);
        }
        // Runs even when a load is already in progress, so the finish step always follows one
        // second later.
        new Handler().postDelayed(new LoadMoreFinishRunnable(this), 1000L);
    }
}
