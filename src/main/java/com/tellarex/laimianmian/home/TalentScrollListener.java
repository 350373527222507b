/*
 * Runs on each scroll of TalentListFragment's list and enables the refresh layout only at the top
 * or bottom of the list, reading the fragment's listView, refreshLayout and position helpers
 * directly.
 */
package com.tellarex.laimianmian.home;

import android.widget.AbsListView;

// 列表到顶或到底时才启用刷新控件
class TalentScrollListener
        implements android.widget.AbsListView.OnScrollListener {
    final TalentListFragment fragment;


    TalentScrollListener(TalentListFragment talentListFragment) {
        super();
        this.fragment = talentListFragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        // While there is no list view, the refresh layout is left as it was.
        if (this.fragment.listView != null) {
            boolean firstItemAtTop = false;
            if (this.fragment.listView != null && this.fragment.listView.getChildCount() > 0) {
                boolean firstItemVisible;
                boolean topOfFirstItemVisible;
                if (this.fragment.listView.getFirstVisiblePosition() == 0)
                    firstItemVisible = true;
                else
                    firstItemVisible = false;
                // Only an exact top of 0 counts here, while isListAtTop also accepts a top greater
                // than 0.
                if (this.fragment.listView.getChildAt(0).getTop() == 0)
                    topOfFirstItemVisible = true;
                else
                    topOfFirstItemVisible = false;
                if (!firstItemVisible || !topOfFirstItemVisible)
                    firstItemAtTop = false;
                else
                    firstItemAtTop = true;
            }

            boolean enable;
            // Mid-list, firstItemAtTop is false too, because position 0 with top 0 already makes
            // isListAtTop true, so the layout is disabled between the ends.
            if (!this.fragment.isListAtBottom(this.fragment.listView) && !this.fragment.isListAtTop())
                enable = firstItemAtTop;
            else
                enable = true;
            this.fragment.refreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState) {
    }
}
