package com.tellarex.laimianmian.home;

/**
 * Clears the load-more footer. It is posted 1 s after each load-more gesture.
 */
class LoadMoreDoneTask
        implements Runnable {
    final LoadMoreListener3 listener;

    LoadMoreDoneTask(LoadMoreListener3 loadmorelistener3) {
        super();
        this.listener = loadmorelistener3;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshLayout.setLoadMore(false);
    }
}
