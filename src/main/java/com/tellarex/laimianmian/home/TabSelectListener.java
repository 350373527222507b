/*
 * On each tab selection in InterviewTabsFragment, sends a local broadcast whose action names the
 * selected page: position 0 gives "refresh_wait", 1 gives "refresh_manage" and 2 gives
 * "refresh_over".
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final InterviewTabsFragment owner;

    TabSelectListener(final InterviewTabsFragment fragment) {
        super();
        owner = fragment;
    }

    public void onTabSelected(final TabLayout.Tab tab) {
        // Broadcast the refresh action that belongs to the selected tab position
        String action = "";
        // Any other position leaves the action empty, and the intent is still sent.
        if (tab.getPosition() == 0) action = "refresh_wait";
        else if (tab.getPosition() == 1) action = "refresh_manage";
        else if (tab.getPosition() == 2) action = "refresh_over";
        final Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(intent);
    }

    /**
     * Reselecting the current tab sends nothing, because only onTabSelected broadcasts.
     */
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
