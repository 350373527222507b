/*
 * Base for the list fragments. It listens for four local broadcast actions from onCreate to
 * onDestroy, so broadcasts arrive even while the fragment is not visible. It hands each action to
 * onRefreshAction and implements the pull-refresh listener with empty methods for subclasses to
 * override.
 */
package com.tellarex.laimianmian.home;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class RefreshBaseFragment extends BaseFragment
        implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    RefreshReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshReceiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        filter.addAction("refresh_wait");
        filter.addAction("refresh_manage");
        filter.addAction("refresh_over");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Does nothing here. Each subclass chooses which of the four actions trigger a reload.
     */
    void onRefreshAction(String action) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    @Override
    public void onPullDistance(int distance) {
    }
}
