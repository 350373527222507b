/*
 * Starts the chain that reads the four filter lists. run posts FirstStep to firstList, which posts
 * SecondStep to secondList, which posts ThirdStep to thirdList. Later steps reach these lists and
 * the shared selections array through their previous links.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;

class FilterCollector implements Runnable {
    final TalentFragment fragment;
    final RecyclerView firstList;
    final RecyclerView secondList;
    final RecyclerView thirdList;
    final RecyclerView fourthList;
    final String selections[];

    FilterCollector(TalentFragment fragment, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList, String selections[]) {
        this.fragment = fragment;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.selections = selections;
    }

    @Override
    public void run() {
        firstList.post(new FirstStep(this));
    }
}
