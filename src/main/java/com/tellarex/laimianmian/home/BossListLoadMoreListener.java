/*
 * Handles the load-more footer of BossListFragment. onLoadMore asks the fragment for its current
 * page in append mode unless a load is already running, then schedules StopLoadMoreRunnable. The
 * push-enable and push-distance callbacks do nothing.
 */
package com.tellarex.laimianmian.home;

import android.os.Handler;

class BossListLoadMoreListener implements com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    final BossListFragment page;

    BossListLoadMoreListener(BossListFragment bossListFragment) {
        this.page = bossListFragment;
    }

    @Override
    public void onPushEnable(boolean enable) {
    }

    @Override
    public void onPushDistance(int distance) {
    }

    @Override
    public void onLoadMore() {
        // No new request while one is in flight. loadType 1 appends the current page.
        if (!this.page.loading) {
            // page is sent as a decimal string, so page 3 becomes "3". This listener only reads
            // page and never changes it.
            this.page.loadPage("" + this.page.page, 1);
        }
        // The footer is closed after 1000 ms regardless of the request.
        new Handler().postDelayed(new StopLoadMoreRunnable(this), 1000);
    }
}
