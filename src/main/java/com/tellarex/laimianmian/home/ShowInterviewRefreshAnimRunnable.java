/*
 * Starts the refresh indicator and the header image's frame animation on InterviewListFragment;
 * loadData posts it to the UI thread after sending a request.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class ShowInterviewRefreshAnimRunnable implements Runnable {
    final InterviewListFragment owner;

    ShowInterviewRefreshAnimRunnable(final InterviewListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        ((AnimationDrawable)((ImageView)owner.headerView.findViewById(0x7f0f0253)).getDrawable()).start();
    }
}
