/*
 * Shows the short video feed in a RecyclerView inside a pull-to-refresh layout. loadVideos posts
 * the current page to the server, and VideoListCallback fills videoList and the adapter. The
 * refresh and load-more listeners reset or advance page before calling loadVideos. The adapter is
 * static so that other fragments can stop playback when this page leaves view.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.CustomView.MyRefreshLayout;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.VideoAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoListFragment extends BaseFragment {
    private View rootView;
    RecyclerView recyclerView;
    ArrayList videoList;
    MyRefreshLayout refreshLayout;
    /**
     * Page number starting at 1; a refresh resets it to 1 and each accepted load-more adds 1.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * True while a request is in flight; load-more checks it so that a page is neither skipped nor
     * fetched twice.
     */
    boolean loading = false;
    public static VideoAdapter adapter;
    AnimationDrawable loadingAnimation;

    private void initViews() {
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        videoList = new ArrayList();

        refreshLayout.setOnPullRefreshListener(new VideoListRefreshListener(this));
        refreshLayout.setOnPushLoadMoreListener(new VideoListLoadMoreListener(this));

        View topView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header,null);
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer,null);

        refreshLayout.setHeaderView(topView);
        refreshLayout.setFooterView(loadMoreView);
    }
    final void loadVideos(int type) {
        loading = true;
        Map params = new HashMap();
        // The three values go to the server as a single JSON string in the form field data, not as
        // separate fields.
        params.put("page", page);
        params.put("size", pageSize);
        params.put("version", AppPrefs.getVersionCode(getActivity()));
        OkHttpUtils.post()
                .url(ApiUrls.shortVideoList)
                .addParams("data", new com.google.gson.Gson().toJson(params))
                .build().execute(new VideoListCallback(this, type));
    }


        @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frament_list_video, null);

        initViews();
        // Runs only once per fragment, because BaseFragment caches the view and calls this only
        // while that view is null.
        loadVideos(1);
        return rootView;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback when the page is swiped away while attached; adapter is null before the
        // first page loads.
        if (!isVisibleToUser&getActivity()!=null && adapter != null){
            adapter.releaseVideo();
        }
    }
}
