package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

/**
 * Only onRefresh() does anything. It plays the loading animation for a fixed 1500 ms and then ends
 * refreshing.
 */
class LoadingListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    final TalentFragment fragment;

    LoadingListener(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEnable(boolean flag) {
    }

    @Override
    public void onPullDistance(int i) {
    }

    @Override
    public void onRefresh() {
        ImageView loadingImage = (ImageView) fragment.refreshLayout.findViewById(R.id.image_loading);
        // The image_loading view must hold an AnimationDrawable, or this cast throws.
        final AnimationDrawable animation = (AnimationDrawable) loadingImage.getDrawable();
        animation.start();

        // new Handler() binds to the calling thread's looper, so onRefresh() must be called on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new StopAnimationRunnable(this, animation), 1500L);
    }


}
