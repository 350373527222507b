/*
 * On every scroll callback, enables the refresh layout only when owner.isListAtBottom,
 * owner.isListAtTop or this listener's own top-row check holds.
 */
package com.tellarex.laimianmian.home;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final JobSearchFragment owner;

    ListScrollListener(JobSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastItemPosition = firstVisibleItem + visibleItemCount;
        // The top row counts only when position 0 is visible with its top edge at 0. A null or
        // childless list gives false without calling getChildAt(0).
        boolean topRowVerticalPosition = (owner.jobListView == null || owner.jobListView.getChildCount() == 0) ? false : (owner.jobListView.getFirstVisiblePosition() == 0
                && owner.jobListView.getChildAt(0).getTop() == 0);
        final boolean isEnbale = owner.isListAtBottom(owner.jobListView) || owner.isListAtTop() || topRowVerticalPosition;
        owner.refreshLayout.setEnabled(isEnbale);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }
}
