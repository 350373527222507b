/*
 * Runs on every scroll of BossListFragment's list and decides again whether the fragment's
 * refreshLayout may take gestures. It combines the fragment's isListAtTop and isListAtBottom with
 * its own check of the first row.
 */
package com.tellarex.laimianmian.home;

import android.widget.AbsListView;

/**
 * Enables the swipe layout only when the list sits at an edge. In between, drag gestures go to the
 * list.
 */
class CandidateScrollListener implements AbsListView.OnScrollListener {
    final BossListFragment page;

    CandidateScrollListener(BossListFragment bossListFragment) {
        this.page = bossListFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atTop = false;
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // With no list or no rows laid out, atTop stays false, so only the fragment's own checks
        // can enable the layout.
        if (!(this.page.listView == null || this.page.listView.getChildCount() <= 0)) {
            boolean firstVisible;
            if (this.page.listView.getFirstVisiblePosition() == 0) {
                firstVisible = true;
            } else {
                firstVisible = false;
            }
            // Row 0 must be visible with its top at 0, not scrolled partly out of view.
            boolean topAligned = this.page.listView.getChildAt(0).getTop() == 0;
            // Example: first position 0 with the first child's top at -12 px is still partly
            // scrolled away, so atTop stays false and the layout is enabled only if one of the
            // fragment's checks agrees.
            if (firstVisible && topAligned) {
                atTop = true;
            }
        }
        // The layout is enabled at the bottom, at the fragment's own top check, or at this local
        // top check.
        boolean enabled = this.page.isListAtBottom(this.page.listView) || this.page.isListAtTop() ? true : atTop;
        this.page.refreshLayout.setEnabled(enabled);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
