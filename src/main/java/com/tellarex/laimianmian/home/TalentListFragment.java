/*
 * Shows one talent-side job list tab as a card list with pull-to-refresh and push-to-load-more; a
 * type string passed to the constructor picks the tab. createContentView inflates the layout,
 * initViews wires the refresh, load-more and scroll listeners once, and loadPage requests page 0.
 * loadPage maps the type to an endpoint and a JSON payload; the interested and viewed tabs post to
 * TalentListCallback and the other tabs post to JobListCallback. Those callbacks,
 * PullRefreshListener and the scroll listener all work through the package-visible items, page,
 * loading, adapter, listView and refreshLayout fields.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 人才角色的职位列表页卡
 */
public class TalentListFragment extends BaseFragment {

    @SuppressLint("ValidFragment")
    public TalentListFragment(String mTagId) {
        // The type is kept only in this field, not in the arguments. The no-arg constructor leaves
        // it null, and loadPage's literal-first comparisons send a null type to the tag-id branch.
        this.type = mTagId;
    }

    private String token;
    MyRefreshLayout refreshLayout;
    private String type;
    ListView listView;
    ArrayList items;
    int page = 0;
    boolean loading = false;
    private View rootView;
    CardAdapter adapter;

    public TalentListFragment() {

    }

    private void initViews() {
        items = new ArrayList();
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refreshLayout1);
        listView = (ListView) rootView.findViewById(R.id.list);
        SharedPreferences mPrefs = getActivity().getSharedPreferences("Allapp", Context.MODE_APPEND);
        // A missing token becomes "", and a stored "0" is also turned into "", so both send an
        // empty token.
        token = mPrefs.getString("token", "");
        if (token.equals("0")) {
            token = "";
        }


        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_view, null);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
        refreshLayout.setHeaderView(view);
        refreshLayout.setFooterView(view1);
        // Listeners are installed once here; refresh and load-more are handled by
        // PullRefreshListener and TalentListLoadMoreListener.
        refreshLayout.setOnPullRefreshListener(new PullRefreshListener(this));

        refreshLayout.setOnPushLoadMoreListener(new TalentListLoadMoreListener(this));

        // items was assigned at the top of this method, so the scroll listener is always
        // installed.
        if (items != null) {
            listView.setOnScrollListener(new TalentScrollListener(this));
        }
    }

    // 1 上拉加载更多  2 下拉刷新
    void loadPage(String pageno, int direction) {
        // Set before the request and cleared by either callback on a response or an error.
        loading = true;

        // Comparing against the literal first keeps a null type from throwing.
        if ("tuijian".equals(type)) {
            //推荐
            Map params = new HashMap<String, String>();
            params.put("token", token);
            params.put("size", "10");
            params.put("page", "" + pageno);
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postJobList(ApiUrls.findJobByRecommend, json, direction);

        } else if ("thenew".equals(type)) {
            //最新
            Map params = new HashMap<String, String>();
            params.put("token", token);
            params.put("size", "10");
            params.put("page", "" + pageno);
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postJobList(ApiUrls.findJobByNewest, json, direction);
        } else if ("talentInterestTome".equals(type)) {
            //对我感兴趣的职位
            Map params = new HashMap<String, String>();
            params.put("token", token);
            params.put("size", "10");
            params.put("page", "" + pageno);
            // This branch sends no version field, unlike the other four.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postTalentList(ApiUrls.userInterested, json, direction);
        } else if ("talentSaw".equals(type)) {
            //我看过的
            Map params = new HashMap<String, String>();
            params.put("token", token);
            params.put("size", "10");
            params.put("page", "" + pageno);
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postTalentList(ApiUrls.userScanned, json, direction);
        } else {
            // 是id
            Map params = new HashMap<String, String>();
            params.put("token", token);
            // Any other type is sent as the tag id, two rows per page.
            params.put("id", type);
            params.put("size", "2");
            params.put("page", "" + pageno);
            params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(params);
            postJobList(ApiUrls.findJobByTagId, json, direction);
        }
    }

    /**
     * Used by the interested and viewed tabs; dir goes on to TalentListCallback.
     */
    private void postTalentList(String url, String data, final int dir) {
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new TalentListCallback(TalentListFragment.this, dir));
    }

    /**
     * Used by the recommended, newest and tag-id tabs; dir goes on to JobListCallback.
     */
    private void postJobList(String url, String data, final int dir) {
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new JobListCallback(TalentListFragment.this, dir));
    }

    // 判断Android: ListView中第一个Item的位置
    final boolean isListAtTop() {
        // True only at position 0 with the first row's top at or below the list's top; with no
        // child views topY stays 0, so an empty list counts as at top.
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
        rootView = inflater.inflate(R.layout.fragment_joblist, null);
        initViews();
        // The first load uses mode 2, so the callbacks build the adapter instead of notifying one
        // that does not exist yet.
        loadPage("0", 2);
        return rootView;
    }

    /**
     * 判断listview内存大小是是否一屏
     */
    public boolean isListAtBottom(ListView listView) {
        // True only when the last item is visible and its view ends within the list's height; a
        // null child gives false.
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
