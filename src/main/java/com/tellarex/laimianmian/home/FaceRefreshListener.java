package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

class FaceRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    final JobListFragment owner;

    FaceRefreshListener(JobListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullEnable(boolean b) {

    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onRefresh() {
        // A new list is assigned before loading, so the refresh callback (loadType 2) builds its
        // adapter from the first page alone; until then no adapter holds it.
        owner.items = new ArrayList<>();
        owner.adapter = null;
        owner.loadingAnimation = (AnimationDrawable) owner.loadingImage.getDrawable();
        owner.loadingAnimation.start();
        // Restarts at page 1; the callback then advances page to 2.
        owner.page = 1;
        owner.loadJobs(owner.page + "", 2);
    }
}
