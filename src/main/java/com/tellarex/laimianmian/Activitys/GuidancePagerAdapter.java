package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GuidancePagerAdapter extends android.support.v4.view.bq {
    private ArrayList views;
    final GuidanceActivity activity;

    public GuidancePagerAdapter(GuidanceActivity activity, ArrayList views){
        this.activity = activity;
        this.views = views;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // Every element of views must be a View, or this cast fails. The returned View itself
        // serves as the page key.
        container.addView((View)views.get(position));
        return views.get(position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View)views.get(position));
    }

    @Override
    public boolean a(View view, Object object) {
        // Identity comparison works because each page's key is its own View.
        return view==object;
    }

    @Override
    public int b() {
        // A null list counts as zero pages.
        return views!= null ? views.size() : 0;
    }
}
