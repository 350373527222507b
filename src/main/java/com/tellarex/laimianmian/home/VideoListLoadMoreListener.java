/*
 * Handles push-to-load-more on the video list: when no request is running it advances page and
 * loads it with type 2. In every case it hides the footer one second later.
 */
package com.tellarex.laimianmian.home;

import android.os.Handler;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

class VideoListLoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    final VideoListFragment fragment; VideoListLoadMoreListener(VideoListFragment f){fragment=f;}
    @Override
    public void onPushEnable(boolean canRefresh) {}
    @Override
    public void onPushDistance(int y) {}
    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.page++;
            fragment.loadVideos(2);
        }
        new Handler().postDelayed(new LoadMoreResetRunnable(this), 1000);
    }
}
