/*
 * Pager adapter that serves fragments and tab titles from two parallel lists at the same index.
 * Titles must have at least as many entries as fragments, because getCount uses only the fragment
 * list.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 每个Tab对应的ViewPager的Adapter
 */

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList fragments;
    private ArrayList titles;
    private Context context;

    public TabPagerAdapter(FragmentManager fm, Context context, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are cast, so the list must hold support-library Fragments.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) { return (CharSequence)titles.get(position);}
}
