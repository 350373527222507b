/*
 * Hides the video list's load-more footer; VideoListLoadMoreListener posts it one second after
 * each load-more gesture.
 */
package com.tellarex.laimianmian.home;

class LoadMoreResetRunnable implements Runnable {
    final VideoListLoadMoreListener listener; LoadMoreResetRunnable(VideoListLoadMoreListener l){listener=l;}
    @Override
    public void run() { listener.fragment.refreshLayout.setLoadMore(false); }
}
