/*
 * Shows one boss-side list tab as a card list with pull-to-refresh and push-to-load-more; a type
 * string kept in the fragment arguments picks the tab. createContentView reads the type, builds
 * the views in initViews and requests page 0. loadPage turns the type into an endpoint and a JSON
 * payload, and postBossList or postCandidateList send it as the form field data. The response
 * callbacks then fill items, advance page, clear loading and attach adapter; these are
 * package-visible fields shared with the callbacks and with BossScrollListener. Refresh resets
 * items, adapter and page before reloading, and load-more sends the current page only when no
 * request is pending.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellarex.laimianmian.CustomView.MyRefreshLayout;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.CardAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Boss 角色的人才列表页卡
 */
@SuppressLint("ValidFragment")
public class BossListFragment extends BaseFragment {
    /**
     * Read from preferences in initViews; defaults to "0" when no token is stored.
     */
    private String token;
    /**
     * Company id from preferences, 0 when absent; sent as comId in each branch of loadPage.
     */
    private int companyId;
    MyRefreshLayout refreshLayout;
    private String type;
    ListView listView;
    /**
     * Card rows that the callbacks append to; refresh replaces the list object rather than
     * clearing it.
     */
    ArrayList items;
    /**
     * Next page number to request; the callbacks increment it after each non-empty batch, and
     * refresh resets it to 0.
     */
    int page = 0;
    /**
     * True from loadPage until a callback responds; load-more is skipped while it is set.
     */
    boolean loading = false;
    private View rootView;
    /**
     * Null until the first batch with rows, and again from a refresh until the next such batch
     * builds one.
     */
    CardAdapter adapter;


    /**
     * Stores the type in the arguments bundle rather than in a field, so createContentView reads
     * it from there whichever constructor made the fragment.
     */
    public BossListFragment(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Used when the pager restores the page; the type comes back from the arguments.
     */
    public BossListFragment() {
    }

    /**
     * Needs rootView inflated first, so createContentView calls it after inflating and before the
     * first load.
     */
    private void initViews() {
        items = new ArrayList();

        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refreshLayout1);
        listView = (ListView) rootView.findViewById(R.id.list);
        SharedPreferences mPrefs = getActivity().getSharedPreferences("Allapp", Context.MODE_APPEND);
        token = mPrefs.getString("token", "0");
        companyId = mPrefs.getInt("comId", 0);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_view, null);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
        refreshLayout.setHeaderView(view);
        refreshLayout.setFooterView(view1);
        refreshLayout.setOnPullRefreshListener(new com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enabled) {

            }

            @Override
            public void onRefresh() {
                ImageView headerImage = (ImageView) refreshLayout.findViewById(R.id.header_img);
                final AnimationDrawable animationDrawable = (AnimationDrawable) headerImage.getDrawable();
                // The header animation starts with the pull and is stopped by the timed task
                // below, not by the response.
                animationDrawable.start();
                // A fresh list is set before reloading; the next callback with rows builds a new
                // adapter over it.
                items = new ArrayList();
                adapter = null;
                page = 0;
                loadPage("0", 2);

                // Stops the spinner after a fixed 2000 ms, whether or not the reload has answered.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        animationDrawable.stop();
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnPushLoadMoreListener(new com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Passes the current page as a string: after one batch from page 0, page is 1, so
                // this asks for "1".
                if (!loading) {
                    loadPage(page + "", 1);
                }

                // The footer is released after 1000 ms even when the load was skipped because a
                // request was pending.
                new Handler().postDelayed((new Runnable() {
                    public void run() {
                        refreshLayout.setLoadMore(false);
                    }
                }), 1000L);
            }

            @Override
            public void onPushEnable(boolean enabled) {

            }

            @Override
            public void onPushDistance(int distance) {

            }
        });


    }

    // 1 上拉加载更多  2 下拉刷新
    void loadPage(String pageno, int direction) {

        Log.e("DebugTagId", type + "---");
        // Set before branching so a second load-more cannot start while this request is
        // outstanding.
        loading = true;
        // The type string picks both endpoint and callback: tuijian and thenew go to the candidate
        // endpoints, bossInterestTome and bossSaw go to the boss endpoints, and anything else is
        // treated as a tag id.
        if (type.equals("tuijian")) {
            Map params = new HashMap<String, String>();
            // comId goes in as an int, so Gson writes it as a JSON number, while page, size and
            // version go in as strings.
            params.put("comId", companyId);
            params.put("token", token);
            params.put("page", pageno);
            params.put("size", "10");
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postCandidateList(ApiUrls.findResumeTaglog, json, direction);
        } else if (type.equals("thenew")) {
            Map params = new HashMap<String, String>();
            params.put("comId", companyId);
            params.put("token", token);
            params.put("page", pageno);
            params.put("size", "10");
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postCandidateList(ApiUrls.findResumeNewsList, json, direction);
        } else if ("bossInterestTome".equals(type)) {
            //对我感兴趣的人才
            Map params = new HashMap<String, String>();
            params.put("comId", companyId);
            params.put("token", token);
            params.put("page", pageno);
            params.put("size", "10");
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postBossList(ApiUrls.bossInterested, json, direction);
        } else if ("bossSaw".equals(type)) {
            //我看过的人才
            Map params = new HashMap<String, String>();
            params.put("comId", companyId);
            params.put("token", token);
            params.put("page", pageno);
            params.put("size", "10");
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postBossList(ApiUrls.bossScanned, json, direction);
        } else {
            // 是 id
            Map params = new HashMap<String, String>();
            // Tag-id pages are requested five rows at a time and carry the type itself as tagId.
            params.put("comId", companyId);
            params.put("tagId", type);
            params.put("token", token);
            params.put("page", pageno);
            params.put("size", "5");
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postCandidateList(ApiUrls.findResumeTagsList, json, direction);

        }


    }

    /**
     * Sends the payload as the form field data and hands dir to BossListCallback, which uses it to
     * choose between toast, notify and a new adapter.
     */
    private void postBossList(String url, String data, final int dir) {
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new BossListCallback(BossListFragment.this, dir));
        // items is assigned in initViews before the first load, so each boss post replaces the
        // scroll listener with a new BossScrollListener.
        if (items != null) {
            listView.setOnScrollListener(new BossScrollListener(this));
        }
    }


    /**
     * Each request installs a new CandidateScrollListener, so the listener follows the endpoint last
     * posted.
     */
    private void postCandidateList(String url, String data, final int dir) {
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new PageLoadCallback(BossListFragment.this, dir));

        if (items != null) {
            listView.setOnScrollListener(new CandidateScrollListener(this));
        }
    }

    // 判断Android: ListView中第一个Item的位置
    final boolean isListAtTop() {
        // Returns true only at position 0 with the first row's top at or below the list's top
        // edge; with no child views topY stays 0, so an empty list counts as at top.
        if (listView.getFirstVisiblePosition() == 0) {
            final View firstChildView = listView.getChildAt(0);
            int topY = 0;
            if (firstChildView != null) {
                topY = firstChildView.getTop();
            }
            return topY >= 0;
        } else {
            return false;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type must be read before initViews and loadPage, since loadPage branches on it.
        type = getArguments().getString("type");
        rootView = inflater.inflate(R.layout.fragment_joblist, null);
        initViews();
        // The first load uses mode 2, so BossListCallback shows no toast for an empty first page.
        loadPage("0", 2);
        return rootView;
    }

    /**
     * 判断listview内存大小是是否一屏
     */
    public boolean isListAtBottom(ListView listView) {
        // True only when the last item is visible and its view ends within the list's height; a
        // null child at the computed index gives false.
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (bottomChildView != null && listView.getHeight() >= bottomChildView.getBottom()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
