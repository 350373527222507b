/*
 * Shows the user's message list, ten per page, with pull-to-refresh and push-to-load-more.
 * requestMessages posts token, page and size to the message-list API and passes the refresh flag
 * to MessageListCallback. parseMessages turns a response body into JobSummary rows and advances
 * the page counter. updateList either replaces or appends rows, and finishLoading stops whichever
 * indicator showLoading started. showEmpty and showList switch between the empty view and the
 * list.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.MessageListAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.bean.JobSummary;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterActivity extends SignalBaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * Set to the latest created instance in onCreate.
     */
    public static Activity instance;

    SuperSwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MessageListAdapter adapter;
    View headerView;
    private View emptyView;

    /**
     * Next page to request. It is static, so it is shared by every instance and kept after the
     * activity is recreated. A refresh resets it to 0, and each non-empty parsed page adds 1.
     */
    private static int pageIndex = 0;

    /**
     * Returns null when "body" is missing, empty or unparsable. In those cases pageIndex stays the
     * same, so the next load-more asks for the same page again. Example: after a refresh, page 0
     * returns 10 items, pageIndex becomes 1, and load-more then requests page 1.
     */
    List parseMessages(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONArray items = root.optJSONArray("body");
            if (items == null || items.length() < 1) {
                return null;
            }

            pageIndex++;
            List list = new ArrayList(items.length());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                //消息id
                String logId = item.optString("logId");
                //消息标题
                String msgTitle = item.optString("title");
                //消息内容
                String msgText = item.optString("text");
                String timeSync = item.optString("sync");
                //消息类型
                String msgType = item.optString("type");
                //消息创建时间
                String msgTime = item.optString("createTime");
                //消息中心列表元素
                JobSummary jobInfo2 = new JobSummary();
                // Message fields are stored in JobSummary slots (createTime→description,
                // logId→title, title→company, text→location, sync→salary, type→experience). The
                // adapter must read them the same way.
                jobInfo2.description = msgTime;
                jobInfo2.title = logId;
                jobInfo2.company = msgTitle;
                jobInfo2.location = msgText;
                jobInfo2.salary = timeSync;
                jobInfo2.experience = msgType;
                list.add(jobInfo2);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On refresh, a null or empty result shows the empty view instead of the list. On load-more,
     * null leaves the current rows unchanged. parseMessages never returns an empty list, so the
     * load-more path sees either null or new rows.
     */
    void updateList(List data, boolean isRefresh) {
        if (isRefresh) {
            if (data == null || data.isEmpty()) {
                showEmpty();
            } else {
                showList();
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (data != null) {
                adapter.addItems(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * showList hides a previously shown empty view, so the refresh header stays visible while
     * loading.
     */
    void requestMessages(boolean isRefresh) {
        showLoading(isRefresh);
        showList();

        if (isRefresh) {
            pageIndex = 0;
        }

        //构造请求参数
        Map m = new HashMap();
        m.put("token", AppPrefs.getToken(this));
        // Page and size are sent as strings inside the JSON "data" field.
        m.put("page", "" + pageIndex);
        m.put("size", "" + 10);
        m.put("version", "" + AppPrefs.getVersionCode(this));
        String data = new Gson().toJson(m);

        //发送请求
        OkHttpUtils
                .post()
                .addParams("data", data)
                .url(ApiUrls.msgList)
                .build()
                .execute(new MessageListCallback(this, isRefresh));
    }

    private void showLoading(boolean isRefresh) {
        if (isRefresh) {
            if (recyclerView != null) {
                // Started at once, so an answer that comes before the first frame still stops it.
                // Skipped if the view is not yet bound.
                new MessageCenterLoadingRunnable(this).run();
            }
        } else {
            refreshLayout.setLoadMore(true);
        }
    }

    /**
     * The header's pic image must hold an AnimationDrawable; otherwise the cast fails. On
     * load-more only the footer indicator is turned off.
     */
    final void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            ImageView refreshView = (ImageView) headerView.findViewById(R.id.pic);
            AnimationDrawable drawable = (AnimationDrawable) refreshView.getDrawable();
            drawable.stop();
            // A frame scheduled before the view was attached sits in the view's handler, where
            // stop() does not reach it; left there, it starts the animation again.
            refreshView.removeCallbacks(drawable);
        } else {
            refreshLayout.setLoadMore(false);
        }
    }

    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullEnable(boolean childView) {

    }

    @Override
    public void onRefresh() {
        // A pull restarts from page 0 and replaces the list.
        requestMessages(true);
    }

    @Override
    public void onLoadMore() {
        // A push asks for the page at pageIndex and appends it.
        requestMessages(false);
    }

    @Override
    public void onPullDistance(int dy) {

    }

    @Override
    public void onPushDistance(int dy) {

    }

    @Override
    public void onPushEnable(boolean childView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        instance = this;

        refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnPullRefreshListener(this);
        refreshLayout.setOnPushLoadMoreListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MessageListAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        // The empty view is hidden at first and acts as a tap-to-retry area through
        // MessageCenterLoadListener.
        emptyView.setOnClickListener(new MessageCenterLoadListener(this));

        // refresh_head2 supplies the pic view that showLoading animates and finishLoading stops.
        headerView = LayoutInflater.from(this).inflate(R.layout.refresh_head2, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer, null);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);


        findViewById(R.id.title_back).setOnClickListener(new MessageCenterCloseListener(this));


        // The first load is a refresh, so pageIndex starts at 0 even if an earlier instance left
        // it higher.
        requestMessages(true);
    }
}
