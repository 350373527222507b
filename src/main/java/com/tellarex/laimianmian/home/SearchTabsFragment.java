/*
 * Hosts three pages in a ViewPager linked to a TabLayout: HomeFragment, JobSearchFragment and
 * TalentFragment. Each view creation builds new titles, a new fragment list and a new
 * TalentPagerAdapter on the child fragment manager, so the pages are nested fragments of this one.
 * Hiding or showing this fragment returns the pager to the first page.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.adapter.TalentPagerAdapter;

import java.util.ArrayList;

@SuppressLint({"ValidFragment"})
public class SearchTabsFragment extends BaseFragment {
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList titles;
    private String[] tabNames;
    private ArrayList fragments;
    private TalentPagerAdapter adapter;

    public SearchTabsFragment() {
        super();
        tabNames = new String[]{"面面", "找工作", "找人才"};
    }

    // The titles are listed in the same order as the fragments added below.
    private void initTabs() {
        titles = new ArrayList();
        titles.add("面面");
        titles.add("找工作");
        titles.add("找人才");
        viewPager = (ViewPager) rootView.findViewById(0x7f0f01a2);
        tabLayout = (TabLayout) rootView.findViewById(0x7f0f01a4);
        fragments = new ArrayList();
        final HomeFragment frag0 = new HomeFragment();
        final JobSearchFragment frag1 = new JobSearchFragment();
        final TalentFragment frag2 = new TalentFragment();
        fragments.add(frag0);
        fragments.add(frag1);
        fragments.add(frag2);
        adapter = new TalentPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED shows all three tabs at once.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        rootView = inflater.inflate(0x7f040065, null);
        initTabs();
        return rootView;
    }

    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether hidden is true or false, so the pager is reset to the first page when the
        // fragment is hidden and again when it is shown.
        viewPager.setCurrentItem(0);
    }
}
