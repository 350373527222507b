/*
 * Pages fragments from a raw list by position, with page titles from a parallel list that may be
 * null.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 管理Fragment的Adapter
 */

public class TalentPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList fragments;
    private ArrayList titles;


    public TalentPagerAdapter(FragmentManager fm, Context context, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;

    }

    /**
     * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so all
     * pages are rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments.size() != 0) ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is set, each position needs a matching entry; a null list means no page has
        // a title.
        return (titles != null) ? (CharSequence) titles.get(position) : null;
    }


}
