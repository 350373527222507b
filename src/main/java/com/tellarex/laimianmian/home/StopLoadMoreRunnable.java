package com.tellarex.laimianmian.home;

/**
 * Hides the load-more footer only. It does not touch a pending request.
 */
class StopLoadMoreRunnable implements Runnable {
    final LoadMoreListener4 owner;

    StopLoadMoreRunnable(LoadMoreListener4 loadMoreListener4) {
        this.owner = loadMoreListener4;
    }

    @Override
    public void run() {
        this.owner.page.refreshLayout.setLoadMore(false);
    }
}
