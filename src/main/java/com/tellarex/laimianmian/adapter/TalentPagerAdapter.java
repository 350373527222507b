package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ax;

import java.util.ArrayList;

/**
 * 管理Fragment的Adapter
 */

public class TalentPagerAdapter extends ax {

    private Context context;
    private ArrayList fragments;
    private ArrayList titles;


    /**
     * fragments must be non-null. titles may be null, in which case every title is null.
     */
    public TalentPagerAdapter(FragmentManager fm, Context context, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int a(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int b() {
        // Same as fragments.size(): an empty list gives 0.
        return (fragments.size() != 0) ? fragments.size() : 0;
    }

    @Override
    public CharSequence c(int position) {
        // A titles list shorter than fragments throws for the later positions.
        return (titles != null) ? (CharSequence) titles.get(position) : null;
    }


}
