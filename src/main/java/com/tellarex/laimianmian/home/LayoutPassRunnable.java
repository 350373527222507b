/*
 * Starts the chain of posts that reads the four tag lists. firstList runs LayoutPassStageTwo,
 * which posts to secondList, which posts to thirdList, and LayoutPassFinalRunnable then reads all
 * four lists. Every stage reaches the owner and the lists through its parent links.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;

class LayoutPassRunnable implements Runnable {
    final JobSearchFragment owner;
    final RecyclerView firstList;
    final RecyclerView secondList;
    final RecyclerView thirdList;
    final RecyclerView fourthList;

    LayoutPassRunnable(JobSearchFragment owner, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList) {
        this.owner = owner;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
    }

    @Override
    public void run() {
        // Post through each list in turn before reading the checked tags
        firstList.post(new LayoutPassStageTwo(this));
    }
}
