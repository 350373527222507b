/*
 * Stops the refresh indicator and the header image's frame animation on InterviewListFragment;
 * stopRefreshing posts it to the UI thread once a reply or error arrives.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class HideInterviewRefreshAnimRunnable implements Runnable {
    final InterviewListFragment owner;

    HideInterviewRefreshAnimRunnable(final InterviewListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(false);
        ((AnimationDrawable)((ImageView)owner.headerView.findViewById(0x7f0f0253)).getDrawable()).stop();
    }
}
