/*
 * Push-up load-more hook for TalentListFragment: only onLoadMore acts, asking the fragment for its
 * current page unless it is loading, then posting LoadMoreDoneTask to the calling thread's Looper.
 */
package com.tellarex.laimianmian.home;

import android.os.Handler;

class TalentListLoadMoreListener
        implements com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    /**
     * The fragment's loading flag and page counter are read here, never changed.
     */
    final TalentListFragment fragment;

    TalentListLoadMoreListener(TalentListFragment talentListFragment) {
        super();
        this.fragment = talentListFragment;
    }

    @Override
    public void onPushEnable(boolean enabled) {
    }

    @Override
    public void onPushDistance(int distance) {
    }

    @Override
    public void onLoadMore() {
        // While a request is in flight no page is requested, but the footer is still reset after 1
        // s.
        if (!this.fragment.loading) {
            // The page goes out as its decimal string, e.g. 3 becomes "3".
            this.fragment.loadPage(this.fragment.page + "", 1);
        }
        (new Handler()).postDelayed(new LoadMoreDoneTask(this), 1000L);
    }
}
