/*
 * A tap on InterviewListFragment's empty view shows the list area again and then starts a reload,
 * in that order.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final InterviewListFragment owner;

    EmptyViewClickListener(final InterviewListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(final View view) {
        owner.showContent();
        owner.loadData();
    }
}
