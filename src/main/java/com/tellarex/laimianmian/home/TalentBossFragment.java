/*
 * Shows a second tab level with two pages whose content depends on the current role: role 1 gets
 * two TalentListFragment pages and role 2 gets two BossListFragment pages. setupTabs builds the
 * titles, fragments and adapter from scratch. It runs when the view is ready and again whenever
 * the fragment becomes visible to the user.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.TalentPagerAdapter;
import com.tellarex.laimianmian.signal.AppPrefs;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TalentBossFragment extends BaseFragment {
    private View rootView;
    private ArrayList titles;
    private ArrayList fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TalentPagerAdapter pagerAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_talent_boss, null);
        return rootView;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(R.id.tbTitle);
        setupTabs();
    }

    /**
     * This and the next two lifecycle overrides only call super; all setup happens in setupTabs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads rootView and tabLayout, so it needs createContentView and onViewReady to have run
     * first. All four list fragments are created on each call, but only two are used. For a role
     * other than 1 or 2, the fragment list stays empty.
     */
    public void setupTabs() {
        titles = new ArrayList();
        titles.add("对我感兴趣的");
        titles.add("我看过的");
        viewPager = (ViewPager) rootView.findViewById(R.id.tbVp);
        fragments = new ArrayList();
        int role = AppPrefs.getCurrRole(getActivity());
        TalentListFragment tfInterestTome = new TalentListFragment("talentInterestTome");
        TalentListFragment tfSaw = new TalentListFragment("talentSaw");
        BossListFragment bfInterestTome = new BossListFragment("bossInterestTome");
        BossListFragment bfSaw = new BossListFragment("bossSaw");
        if (role == 1) {
            fragments.add(tfInterestTome);
            fragments.add(tfSaw);
        } else if (role == 2) {
            fragments.add(bfInterestTome);
            fragments.add(bfSaw);
        }
        pagerAdapter = new TalentPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED spreads the two tabs over the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called while detached, and the getActivity() check skips setup
        // then. Each time the fragment becomes visible while attached, the tabs are rebuilt with
        // new fragments.
        if (getActivity() != null && isVisibleToUser) {
            setupTabs();
        }
    }

}
