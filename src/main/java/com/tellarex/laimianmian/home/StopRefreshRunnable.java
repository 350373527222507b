package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

/**
 * Stops the refresh animation and indicator. It runs on the Looper of the thread that created the
 * posting Handler.
 */
class StopRefreshRunnable implements Runnable {
    final AnimationDrawable drawable;
    final PullRefreshListener2 owner;

    StopRefreshRunnable(PullRefreshListener2 pullRefreshListener2, AnimationDrawable animationDrawable) {
        this.owner = pullRefreshListener2;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        this.drawable.stop();
        this.owner.page.refreshLayout.setRefreshing(false);
    }
}
