package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;
import com.github.nuptboyzhb.lib.m;

class RefreshStartListener implements m {
    final JobSearchFragment owner;

    RefreshStartListener(JobSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public void c(int i) {

    }

    @Override
    public void f() {
        // Plays the loading icon for a fixed 1500 ms and then ends the refresh. No data request is
        // made here.
        ImageView iv = (ImageView) owner.refreshLayout.findViewById(R.id.loading_ic);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.start();
        // The new Handler binds to the calling thread's looper, so the stop runs on that same
        // thread.
        new Handler().postDelayed(new AnimationStopRunnable(this, animationDrawable), 1500);
    }
}
