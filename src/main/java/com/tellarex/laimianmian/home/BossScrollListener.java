/*
 * Runs on each scroll of BossListFragment's list and turns the refresh layout on or off from the
 * list's position, reading the fragment's listView and refreshLayout directly.
 */
package com.tellarex.laimianmian.home;

import android.widget.AbsListView;

/**
 * 列表到顶或到底时才启用刷新控件
 */
class BossScrollListener
        implements android.widget.AbsListView.OnScrollListener {

    BossScrollListener(BossListFragment bossListFragment) {
        super();
        this.fragment = bossListFragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        boolean firstItemAtTop = false;
        // firstItemAtTop needs at least one child and a first-child top of exactly 0.
        if (fragment.listView != null && fragment.listView.getChildCount() > 0) {
            boolean firstItemVisible = fragment.listView.getFirstVisiblePosition() == 0;
            boolean topOfFirstItemVisible = fragment.listView.getChildAt(0).getTop() == 0;
            if (firstItemVisible && topOfFirstItemVisible) {
                firstItemAtTop = true;
            }
        }
        boolean enable;
        // Mid-list, firstItemAtTop is also false, because position 0 with top 0 would make
        // isListAtTop true, so the layout is disabled there.
        if (!fragment.isListAtBottom(fragment.listView) && !fragment.isListAtTop()) {
            enable = firstItemAtTop;
        } else {
            enable = true;
        }
        fragment.refreshLayout.setEnabled(enable);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState) {
    }

    final BossListFragment fragment;
}
