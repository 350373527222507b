/*
 * Shows a pull-to-refresh job list and requests its pages from the face community endpoint.
 * createContentView inflates the layout, runs initViews to attach the header, the footer and the
 * refresh and load-more listeners, then asks for page 1. loadJobs marks the fragment as loading
 * and hands the response, together with its load type, to FaceListCallback.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.CustomView.MyRefreshLayout;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.JobCardAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobListFragment extends BaseFragment {

    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    int page = 1;
    boolean loading = false;
    JobCardAdapter adapter;
    ArrayList items;
    ImageView loadingImage;
    AnimationDrawable loadingAnimation;
    private View rootView;

    /**
     * Must run after rootView is inflated, because every lookup goes through it.
     */
    private void initViews() {
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.vlayout_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_talent);
        items = new ArrayList();

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_header, null);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_loading, null);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);
        // Looked up through refreshLayout after the header and footer are set, so the search can
        // reach a loading image inside them.
        loadingImage = (ImageView) refreshLayout.findViewById(R.id.image_loading);

        refreshLayout.setOnPullRefreshListener(new FaceRefreshListener(this));
        refreshLayout.setOnPushLoadMoreListener(new LoadMoreListener(this));
    }

    void loadJobs(String pageNumber, final int loadType) {
        // Set before the request is sent; loadJobs never clears it.
        loading = true;
        // All values are strings: page "1" with version code 12 gives page "1", size "10" and
        // version "12".
        Map map = new HashMap();
        map.put("page", pageNumber);
        map.put("size", "10");
        map.put("version", AppPrefs.getVersionCode(getActivity()) + "");

        // The map is sent as a single "data" form field built by Gson's toJson().
        OkHttpUtils.post().url(ApiUrls.faceCommunityList)
                .addParams("data", new Gson().toJson(map))
                .build()
                .execute(new FaceListCallback(this, loadType));

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_job_list, null);
        initViews();
        // page is reset before the first load so a recreated view starts again from page 1; this
        // initial request uses load type 2.
        page = 1;
        loadJobs(page + "", 2);
        return rootView;
    }


}
