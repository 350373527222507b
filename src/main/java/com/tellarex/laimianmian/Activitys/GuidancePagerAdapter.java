/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page object is the view itself, added
 * to the container when instantiated and removed when destroyed, so isViewFromObject can match by
 * identity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GuidancePagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * Raw list whose elements are cast to View; a non-View element throws ClassCastException when
     * its page is built.
     */
    private ArrayList views;
    final GuidanceActivity activity;

    public GuidancePagerAdapter(GuidanceActivity activity, ArrayList views){
        this.activity = activity;
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return views!= null ? views.size() : 0;
    }
}
