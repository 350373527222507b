package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.adapter.TabPagerAdapter;
import com.tellarex.laimianmian.signal.AppPrefs;

import java.util.ArrayList;

public class InterviewTabsFragment extends BaseFragment {
    private ViewPager viewPager;
    private ArrayList titles;

    public InterviewTabsFragment() {
        super();
    }

    public View createContentView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(0x7f04004d, null);
    }

    public void onViewReady(final View view, final Bundle bundle) {
        final TabLayout tabLayout = (TabLayout) view.findViewById(0x7f0f0115);
        viewPager = (ViewPager) view.findViewById(0x7f0f0116);

        // This order fixes the tab positions 0, 1 and 2 that TabSelectListener and the
        // setCurrentItem calls below depend on.
        final ArrayList list = new ArrayList(3);
        list.add(new InterviewListFragment());
        list.add(new InviteListFragment());
        list.add(new HistoryListFragment());

        // titles is filled in onCreate; its three entries line up with the three pages.
        final TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getActivity(), list, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }

    // Runs for a new view and for a view the pager reattaches, after the pager has restored its
    // own page, so the flags below have the last word.
    public void onViewStateRestored(final Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Each flag is used once: jump to its tab, then reset it to "no" so a later open starts on
        // page 0 (HomeTabFragment resets ToWaitMeet). The first "yes" wins.
        if (AppPrefs.getToWaitChuli(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(1);
            AppPrefs.setToWaitChuli(getActivity(), "no");
        } else if (AppPrefs.getToWaitMeet(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(0);
        } else if (AppPrefs.getToMeetClose(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(2);
            AppPrefs.setToMeetClose(getActivity(), "no");
        }
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        titles = new ArrayList();
        titles.add("待面面");
        titles.add("待处理");
        titles.add("已结束");
    }


    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager also calls this before the fragment is attached, when there is no activity yet.
        if (isVisibleToUser && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("refresh"));
        }
    }
}
