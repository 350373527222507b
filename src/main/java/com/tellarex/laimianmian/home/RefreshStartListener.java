/*
 * Handles pulls on the search page's refresh layout by starting the loading icon's frame animation
 * and stopping it 1500 ms later through AnimationStopRunnable. The pull-enable and distance
 * callbacks are empty, and no data request is made here.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

class RefreshStartListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    final JobSearchFragment owner;

    RefreshStartListener(JobSearchFragment owner) {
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
        // The icon is found inside the refresh layout, and its drawable must be an
        // AnimationDrawable or the cast throws.
        ImageView iv = (ImageView) owner.refreshLayout.findViewById(R.id.loading_ic);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.start();
        // A Handler created with no arguments binds to the current thread's looper, so the stop
        // runs on the thread that received onRefresh.
        new Handler().postDelayed(new AnimationStopRunnable(this, animationDrawable), 1500);
    }
}
