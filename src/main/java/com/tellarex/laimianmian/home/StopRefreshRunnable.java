/*
 * When run, stops the given refresh animation first, then ends the pull-refresh state on the
 * listener's page.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

class StopRefreshRunnable implements Runnable {
    final AnimationDrawable drawable;
    final BossListRefreshListener owner;

    StopRefreshRunnable(BossListRefreshListener listener, AnimationDrawable animationDrawable) {
        this.owner = listener;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        this.drawable.stop();
        this.owner.page.refreshLayout.setRefreshing(false);
    }
}
