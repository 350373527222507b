/*
 * Posted to a tag grid, it reads the holder of the grid's first child and posts a TagCheckRunnable
 * to that child's view, which then clears the other boxes.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;

class FirstTagRunnable implements Runnable {
    final JobSearchFragment fragment;
    final RecyclerView recycler;
    FirstTagRunnable(JobSearchFragment fragment, RecyclerView recycler) {
        this.fragment = fragment;
        this.recycler = recycler;
    }

    @Override
    public void run() {
        // Needs at least one attached child, since getChildAt(0) is null on an empty grid.
        final TagViewHolder holder = (TagViewHolder) recycler.getChildViewHolder(recycler.getChildAt(0));
        recycler.getChildAt(0).post(new TagCheckRunnable(this,holder));

    }
}
