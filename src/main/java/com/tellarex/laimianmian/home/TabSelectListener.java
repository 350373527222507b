package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.support.design.widget.cp;
import android.support.design.widget.cu;
import android.support.v4.content.p;

class TabSelectListener implements cp {
    final InterviewTabsFragment owner;

    TabSelectListener(final InterviewTabsFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * Positions 0, 1 and 2 follow the page order built in InterviewTabsFragment;
     * InterviewListFragment reloads on "refresh_wait".
     */
    public void a(final cu tab) {
        // Broadcast the refresh action that belongs to the selected tab position
        String action = "";
        if (tab.c() == 0) action = "refresh_wait";
        else if (tab.c() == 1) action = "refresh_manage";
        else if (tab.c() == 2) action = "refresh_over";
        final Intent intent = new Intent();
        intent.setAction(action);
        p.a(owner.getActivity()).a(intent);
    }

    public void b(final cu tab) {
    }

    public void c(final cu tab) {
    }
}
