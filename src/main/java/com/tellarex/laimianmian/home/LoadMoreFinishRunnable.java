/*
 * Turns off the load-more state of the refresh layout, reached through the listener's owning
 * fragment.
 */
package com.tellarex.laimianmian.home;

class LoadMoreFinishRunnable implements Runnable {

    final LoadMoreListener owner;

    LoadMoreFinishRunnable(LoadMoreListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.refreshLayout.setLoadMore(false);
    }
}
