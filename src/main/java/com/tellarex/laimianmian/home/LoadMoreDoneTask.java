/*
 * When posted, clears the load-more state on the refresh layout of the fragment held by the given
 * TalentListLoadMoreListener.
 */
package com.tellarex.laimianmian.home;

class LoadMoreDoneTask
        implements Runnable {
    final TalentListLoadMoreListener listener;

    LoadMoreDoneTask(TalentListLoadMoreListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshLayout.setLoadMore(false);
    }
}
