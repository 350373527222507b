/*
 * Runs on the UI thread from InviteListFragment.reload. It turns on the refresh indicator and
 * starts the header image's frame animation, whose drawable must be an AnimationDrawable.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

class StartRefreshTask implements Runnable {
    final InviteListFragment owner;

    StartRefreshTask(InviteListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        ImageView ivHeader = (ImageView) owner.headerView.findViewById(R.id.img_head);
        AnimationDrawable anim = (AnimationDrawable) ivHeader.getDrawable();
        anim.start();
    }
}
