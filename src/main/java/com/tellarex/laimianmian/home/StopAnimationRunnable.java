/*
 * Scheduled by LoadingListener 1500 ms after a refresh starts; stops the loading animation and
 * ends the refreshing state of the fragment's refreshLayout.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;

class StopAnimationRunnable implements Runnable {
    final AnimationDrawable animation;
    final LoadingListener listener;

    StopAnimationRunnable(LoadingListener listener, AnimationDrawable animation) {
        this.listener = listener;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
        listener.fragment.refreshLayout.setRefreshing(false);
    }
}
