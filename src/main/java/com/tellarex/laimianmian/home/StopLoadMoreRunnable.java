/*
 * Ends the owning page's load-more state on its refresh layout when run.
 */
package com.tellarex.laimianmian.home;

class StopLoadMoreRunnable implements Runnable {
    final BossListLoadMoreListener owner;

    StopLoadMoreRunnable(BossListLoadMoreListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.page.refreshLayout.setLoadMore(false);
    }
}
