/*
 * Hosts a two-page ViewPager tied to a TabLayout. Page 0 is InterviewTabsFragment and page 1 is
 * TalentBossFragment, titled by the two strings added in onCreate. The pager is rebuilt each time
 * the fragment is unhidden, and onResume chooses the page from flags kept in AppPrefs.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.TabPagerAdapter;
import com.tellarex.laimianmian.signal.AppPrefs;

import java.util.ArrayList;

public class HomeTabFragment extends BaseFragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Filled in onCreate, before the views exist, and passed to every adapter setupPager builds.
     * Its order must match the fragment list.
     */
    private ArrayList titles;

    /**
     * Builds new page fragments and a new TabPagerAdapter on each call. It uses the child fragment
     * manager, so the pages are nested in this fragment.
     */
    private void setupPager() {
        ArrayList fragments = new ArrayList(2);
        fragments.add(new InterviewTabsFragment());
        fragments.add(new TalentBossFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_tabhost, null);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = new ArrayList();
        titles.add("约面面");
        titles.add("感兴趣");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again while attached. It moves to page 0 on the old
        // adapter, then replaces the adapter with fresh pages.
        if (getActivity() != null && !hidden) {
            viewPager.setCurrentItem(0);
            setupPager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first flag that reads "yes" is acted on. MessageToMain and ToWaitMeet are set
        // back to "no", so their jump happens once. ToWaitChuli and ToMeetClose are left unchanged
        // here, so every resume with one of them set goes to page 0 again.
        if (AppPrefs.getMessageToMain(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(1);
            AppPrefs.setMessageToMain(getActivity(),"no");
        } else if (AppPrefs.getToWaitChuli(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(0);
        } else if (AppPrefs.getToWaitMeet(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(0);
            AppPrefs.setToWaitMeet(getActivity(),"no");
        } else if (AppPrefs.getToMeetClose(getActivity()).equals("yes")) {
            viewPager.setCurrentItem(0);
        }
    }
}
