package com.tellarex.laimianmian.home;

import android.graphics.Color;
import android.view.View;

class TabClickListener implements View.OnClickListener {

    final TalentFragment fragment;

    TabClickListener(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.titleText.setVisibility(View.VISIBLE);
        // Color.alpha(Color.WHITE) is 255, which makes the color 0x000000FF. Its alpha is zero, so
        // the indicator turns invisible until DismissListener restores it.
        fragment.tabLayout.setSelectedTabIndicatorColor(Color.alpha(Color.WHITE));
        fragment.setupFilterLists(fragment.jobTypeRecycler, fragment.eduRecycler,
                fragment.salaryRecycler, fragment.yearRecycler);
    }
}
