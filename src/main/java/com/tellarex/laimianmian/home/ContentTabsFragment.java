/*
 * Hosts the three home tabs: a ViewPager of video, live and job list fragments tied to a
 * fixed-mode TabLayout. Titles and fragments are added in matching order, so index i of one labels
 * index i of the other. When this fragment is hidden, it stops playback through the static
 * VideoListFragment adapter.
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

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ContentTabsFragment extends BaseFragment {
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList titles;
    private ArrayList fragments;
    private TalentPagerAdapter tabAdapter;


    private void initViews(){
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        titles = new ArrayList();
        titles.add("短视频");
        titles.add("职播");
        titles.add("动态");
        fragments = new ArrayList();
        fragments.add(new VideoListFragment());
        fragments.add(new LiveListFragment());
        fragments.add(new JobListFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        tabAdapter = new TalentPagerAdapter(this.getChildFragmentManager(), this.getContext(), fragments, titles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_content_tabs, null);
        initViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // adapter stays null until the first video page arrives, so there may be nothing to
        // release yet.
        if (hidden&VideoListFragment.adapter!=null){
            VideoListFragment.adapter.releaseVideo();
        }
    }
}
