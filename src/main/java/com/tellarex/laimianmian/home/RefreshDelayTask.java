/*
 * Posted by PullRefreshListener 2000 ms after a refresh; stops the header animation it was given
 * and ends the refreshing state of that listener's fragment.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

class RefreshDelayTask
        implements Runnable {
    final AnimationDrawable animationDrawable;
    final PullRefreshListener listener;

    RefreshDelayTask(PullRefreshListener pullrefreshlistener, AnimationDrawable animationdrawable) {
        super();
        this.listener = pullrefreshlistener;
        this.animationDrawable = animationdrawable;
    }

    @Override
    public void run() {
        this.animationDrawable.stop();
        this.listener.fragment.refreshLayout.setRefreshing(false);
    }
}
