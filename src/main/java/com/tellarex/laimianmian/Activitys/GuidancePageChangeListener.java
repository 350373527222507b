/*
 * Shows the guidance activity's skipButton only while page index 2 is selected, and hides it with
 * GONE on every other page; the scroll callbacks do nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class GuidancePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GuidanceActivity activity;

    GuidancePageChangeListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third page counting from zero; a pager with fewer pages never shows the
        // button.
        if(position==2){
            activity.skipButton.setVisibility(View.VISIBLE);
        }
        else{
            activity.skipButton.setVisibility(View.GONE);
        }

    }
}
