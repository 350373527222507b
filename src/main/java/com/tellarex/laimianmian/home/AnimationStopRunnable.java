/*
 * Stops a refresh loading animation and then clears the swipe layout's refreshing state.
 * RefreshStartListener schedules it on a Handler 1500 ms after a pull refresh starts.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

class AnimationStopRunnable implements Runnable {
    final RefreshStartListener parent;
    final AnimationDrawable animationDrawable;

    AnimationStopRunnable(RefreshStartListener parent, AnimationDrawable animationDrawable) {
        this.parent = parent;
        this.animationDrawable = animationDrawable;
    }

    @Override
    public void run() {
        animationDrawable.stop();
        parent.owner.refreshLayout.setRefreshing(false);
    }
}
