/*
 * Shows one pull-to-refresh list built from two POSTs to ApiUrls.checkingList, one with exeBtn "2"
 * and one with "1", each tagged with its exeBtn. ListRequestCallback reads the tag back as the
 * type, drops answers from an older round, and passes each parsed list to onDataLoaded.
 * onDataLoaded merges both into one adapter, with the "2" section always above the "1" section.
 * When both have answered, the refresh animation stops and either the list or the empty view is
 * shown. Reloads come from every onResume, a pull, a click on the empty view, and the "refresh"
 * and "refresh_manage" broadcasts.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.InterviewAdapter;
import com.tellarex.laimianmian.adapter.ScheduleAdapter;
import com.tellarex.laimianmian.bean.InterviewInfo;
import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteListFragment extends RefreshBaseFragment {
    // number of the two list requests that have answered so far
    private int answeredCount = 0;
    // counts the reloads; ListRequestCallback drops an answer to an earlier one
    int round = 0;
    /**
     * Created by the first answer and kept afterwards. Later reloads clear it and insert into it
     * rather than replacing it.
     */
    private InterviewAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Package-visible because StartRefreshTask and StopRefreshTask read refreshLayout and
     * headerView.
     */
    SuperSwipeRefreshLayout refreshLayout;
    View headerView;

    /**
     * Unlike HistoryListFragment.parseList, an empty "retList" also returns null. A non-empty one
     * gets a header row ahead of its data rows, and each data row stores the type in
     * children.type.
     */
    List parseList(String response, String type) {
        List list;
        try {
            list = new ArrayList();
            JSONObject p = new JSONObject(response);
            JSONObject body = p.optJSONObject("body");
            if (body == null) {
                return null;
            }
            JSONArray retList = body.optJSONArray("retList");
            if (retList == null || retList.length() == 0) {
                return null;
            }
            String line1 = null;
            String line2 = null;
            Option header = new Option();
            // The header Option has count 2 and carries line1 in value. Data rows below use count
            // 3.
            header.count = 2;
            // There are four text pairs: role 2 versus any other role, crossed with type "1"
            // versus any other type. line1 becomes the header's value and line2 every row's
            // statusText.
            if (2 == AppPrefs.getCurrRole(getActivity())) {
                if (type.equals("1")) {
                    line1 = "我约牛人";
                    line2 = "待牛人处理";
                } else {
                    line1 = "牛人约我";
                    line2 = "待我处理";
                }
            } else {
                if (type.equals("1")) {
                    line1 = "Boss约我";
                    line2 = "待我处理";
                } else {
                    line1 = "我约Boss";
                    line2 = "待Boss处理";
                }
            }
            header.value = line1;
            list.add(header);
            int length = retList.length();
            for (int j = 0; j < length; j++) {
                // Non-object entries are skipped. If none of the entries is an object, the list
                // holds only the header.
                JSONObject o = retList.optJSONObject(j);
                if (o == null) {
                    continue;
                }
                String id = o.optString("id");
                String jobId = o.optString("jobId");
                String userLogo = o.optString("userLogo");//约面人头像
                String shortName = o.optString("shortName");//约面人姓名
                String JobName = o.optString("JobName");
                String pushJobName = o.optString("pushJobName");
                String systemTime = o.optString("systemTime");
                String salaryTagName = o.optString("salaryTagName");
                String updateTime = o.optString("updateTime");
                String status = o.optString("status");
                String startTime = o.optString("startTime");
                String endTime = o.optString("endTime");
                String interviewDate = o.optString("interviewDate");
                String mobile = o.optString("mobile");
                String sourceId = o.optString("sourceId");
                String interviewUserId = o.optString("interviewUserId");
                String imageUrl = o.optString("imageUrl");


                Option item = new Option();
                item.count = 3;
                item.children = new InterviewInfo();
                item.children.systemTime = systemTime;

                item.children.id = id;
                item.children.jobId = jobId;
                item.children.sourceId = sourceId;

                item.children.userLogo = userLogo;
                item.children.shortName = shortName;
                item.children.jobName = JobName;
                item.children.pushJobName = pushJobName;
                item.children.salaryTagName = salaryTagName;

                item.children.status = status;
                // The status text is the fixed line2 for this section, not a value from the reply.
                item.children.statusText = line2;
                item.children.updateTime = updateTime;
                item.children.startTime = startTime;
                item.children.imageUrl = imageUrl;
                item.children.endTime = endTime;
                // For example, interviewDate "D", startTime "09:00" and endTime "10:30" give "D
                // 09:00-10:30".
                item.children.interviewTime = interviewDate + " " + startTime + "-" + endTime;
                item.children.type = type;
                item.children.mobile = mobile;
                item.children.interviewUserId = interviewUserId;

                list.add(item);
            }
        } catch (Exception e) {
            // Any parse error drops the header and the rows built so far.
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Without a network it shows a toast and returns, keeping the current items. Otherwise it
     * clears the items, starts a new round, sends both requests and starts the refresh animation.
     */
    final void reload() {
        if (!AppPrefs.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_disabled_text, Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (adapter != null) {
                adapter.clearItems();
            }
        }
        // Each ListRequestCallback stores the round when it is created. Raising it here makes
        // callbacks for requests sent before this point drop their answers.
        round++;
        // Reset so the two new answers count from zero, even if the last round ended with fewer
        // than two answers, for example after an error.
        answeredCount = 0;
        // Sending "2" before "1" does not set the section order; onDataLoaded places each list by
        // its type.
        requestList("2");
        requestList("1");
        getActivity().runOnUiThread(new StartRefreshTask(this));
    }

    /**
     * Counts answered requests in answeredCount. A type of
     * "1" is appended at the end; any other type is inserted at index 0.
     */
    synchronized void onDataLoaded(List list, String type) {
        // Being synchronized keeps the two answers from updating answeredCount and the adapter at
        // the same time.
        answeredCount += 1;
        // Example: "2" answers first with a header and 3 rows, so the adapter starts with 4 items.
        // "1" then brings 3 items, which are appended at index 4 for 7 in all. If "1" answers
        // first, "2" is inserted at 0, so "2" stays on top either way.
        if (adapter == null) {
            adapter = new ScheduleAdapter(getActivity(), list);
        } else {
            int index = 0;
            if ("1".equals(type)) {
                index = adapter.getItemCount();
            }
            adapter.insertItems(index, list);
        }
        // The screen changes only once both answers are in: the animation stops, then the merged
        // item count chooses between the empty view and the list.
        if (answeredCount == 2) {
            stopLoading();
            if (adapter.getItemCount() == 0) {
                showEmpty();
            } else {
                showList();
                // The adapter is set again after each completed round, and notifyDataSetChanged
                // redraws with the merged rows.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            answeredCount = 0;
        }
    }

    final void stopLoading() {
        // getActivity() is null once detached; in that case nothing is posted.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new StopRefreshTask(this));
        }
    }

    /**
     * The exeBtn value is also the request tag, which ListRequestCallback reads back in
     * parseNetworkResponse as the list type.
     */
    private void requestList(String exeBtn) {
        Map map = new HashMap();
        map.put("token", AppPrefs.getToken(getActivity()));
        map.put("exeBtn", exeBtn);
        map.put("ubFlg", String.valueOf(AppPrefs.getCurrRole(getActivity())));
        map.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The map goes out as the single data parameter, through gson.toJson.
        OkHttpUtils
                .post()
                .url(ApiUrls.checkingList)
                .addParams("data", gson.toJson(map))
                .tag(exeBtn)
                .build()
                .execute(new ListRequestCallback(this));
    }

    final void showEmpty() {
        // Visibility is changed directly, so showEmpty must run on the UI thread.
        // HistoryListFragment's version posts a Runnable instead.
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showList() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_schedule, null);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity()));
        refreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        emptyView = view.findViewById(R.id.empty_view);
        // A click on the empty view goes to RetryClickListener, which shows the list and reloads.
        emptyView.setOnClickListener(new RetryClickListener(this));
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_head, null);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_footer, null);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);
        // The fragment is the pull listener, so a pull calls onRefresh below.
        refreshLayout.setOnPullRefreshListener(this);
    }

    @Override
    void onRefreshAction(String action) {
        // Acts on "refresh" and "refresh_manage" only; "refresh_wait" and "refresh_over" are
        // ignored. Comparing from the literal side means a null action is simply ignored.
        if ("refresh".equals(action) || "refresh_manage".equals(action)) {
            reload();
        }
    }

    @Override
    public void onRefresh() {
        // Called by the refresh layout on a pull.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also gives the first load after onViewReady.
        reload();
    }
}
