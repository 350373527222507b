/*
 * On click, passes the owner's three tag grids and this listener's own list to owner.syncTagGrids,
 * so the same listener class serves whichever list it was built with.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final JobSearchFragment owner;
    final RecyclerView list;

    SearchClickListener(JobSearchFragment owner, RecyclerView list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        owner.syncTagGrids(owner.firstTagGrid, owner.secondTagGrid, owner.thirdTagGrid, list);
    }
}
