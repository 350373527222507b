/*
 * Handles pull-to-refresh on the video list by starting the header's loading animation, which
 * VideoListCallback stops, and reloading from page 1.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

class VideoListRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    final VideoListFragment fragment; VideoListRefreshListener(VideoListFragment f){fragment=f;}
    @Override
    public void onPullEnable(boolean canRefresh) {}
    @Override
    public void onPullDistance(int y) {}
    @Override
    public void onRefresh() {
        ImageView loadingIcon = (ImageView) fragment.refreshLayout.findViewById(R.id.iv_loading_icon);
        fragment.loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        fragment.loadingAnimation.start();
        // Making a new list instead of clearing the old one leaves adapter.items different from
        // videoList, so the callback builds a fresh adapter instead of appending.
        fragment.videoList = new ArrayList();
        fragment.page = 1;
        fragment.loadVideos(1);
    }
}
