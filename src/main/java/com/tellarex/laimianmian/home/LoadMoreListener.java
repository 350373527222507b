package com.tellarex.laimianmian.home;

import android.os.Handler;

import com.github.nuptboyzhb.lib.n;

class LoadMoreListener implements n {
    final JobListFragment owner;

    LoadMoreListener(final JobListFragment fragment) {
        super();
        owner = fragment;
    }

    public void c(final boolean canLoadMore) {
    }

    public void d(final int i) {
    }

    /**
     * No new page request starts while a load is in progress. The finish runnable is still posted
     * after 1000 ms either way.
     */
    public void g() {
        if (!owner.loading) {
            owner.requestJobs("" + owner.page, 1);
        }
        new Handler().postDelayed(new LoadMoreFinishRunnable(this), 1000L);
    }
}
