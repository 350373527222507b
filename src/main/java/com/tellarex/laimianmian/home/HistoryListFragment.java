/*
 * Shows a pull-to-refresh list of interview rows fetched by one POST with exeBtn "3" to
 * ApiUrls.endedList, with the answer going to InterviewListCallback. A reload clears the adapter's
 * items, sends the request and starts the refresh animation. parseList turns the JSON reply into
 * Option rows. updateList, stopLoading, showEmpty and showList each post a Runnable to the UI
 * thread, so they may be called from a background thread. Reloads come from onViewReady, every
 * onResume, a pull on the refresh layout, a click on the empty view, and the "refresh" and
 * "refresh_over" broadcasts.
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

public class HistoryListFragment extends RefreshBaseFragment {
    RecyclerView recyclerView;
    InterviewAdapter adapter;
    SuperSwipeRefreshLayout refreshLayout;
    View headerView;
    View emptyView;

    /**
     * Without a network it shows a toast and returns, keeping the current items and sending
     * nothing. Otherwise the old items are cleared first, so rows from the previous load are gone
     * while the new request is in flight.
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
        requestList();
        getActivity().runOnUiThread(new ShowRefreshAnimRunnable(this));
    }

    void updateList(List list) {
        // The list is handed to UpdateInterviewListRunnable so the adapter and views are changed
        // on the UI thread.
        getActivity().runOnUiThread(new UpdateInterviewListRunnable(this, list));
    }

    /**
     * Returns null when the reply is not valid JSON, has no "body" object or "retList" array, or
     * any step throws. An empty "retList" gives an empty list, not null. Each JSON object in
     * "retList" becomes one Option.
     */
    List parseList(String response) {
        List list;
        try {
            list = new ArrayList();
            JSONObject p = new JSONObject(response);
            JSONObject body = p.optJSONObject("body");
            if (body == null) {
                list = null;
            } else {
                JSONArray retList = body.optJSONArray("retList");
                if (retList == null) {
                    list = null;
                } else {
                    int length = retList.length();
                    for (int i = 0; i < length; i++) {
                        // optJSONObject gives null for an entry that is not an object, so that
                        // entry is skipped instead of ending the parse.
                        JSONObject o = retList.optJSONObject(i);
                        if (o == null) {
                            continue;
                        }
                        // optString gives an empty string for a missing key, so a row with absent
                        // fields is still built, with empty values.
                        String id = o.optString("id");
                        String jobId = o.optString("jobId");
                        String userLogo = o.optString("userLogo");//头像
                        String shortName = o.optString("shortName");//姓名
                        String JobName = o.optString("JobName");
                        String pushJobName = o.optString("pushJobName");
                        String systemTime = o.optString("systemTime");
                        String salaryTagName = o.optString("salaryTagName");
                        String updateTime = o.optString("updateTime");
                        String status = o.optString("status");
                        String mobile = o.optString("mobile");
                        String startTime = o.optString("startTime");
                        String endTime = o.optString("endTime");
                        String interviewDate = o.optString("interviewDate");
                        String statusName = o.optString("statusName");
                        String sourceId = o.optString("sourceId");
                        String imageUrl = o.optString("imageUrl");
                        String interviewUserId = o.optString("interviewUserId");

                        Option item = new Option();
                        // Every row here has count 3. This parser adds no count-2 header rows,
                        // unlike InviteListFragment.parseList.
                        item.count = 3;
                        item.children = new InterviewInfo();
                        item.children.systemTime = systemTime;

                        item.children.id = id;
                        item.children.jobId = jobId;

                        item.children.userLogo = userLogo;
                        item.children.shortName = shortName;
                        item.children.sourceId = sourceId;

                        item.children.jobName = JobName;
                        item.children.pushJobName = pushJobName;
                        item.children.salaryTagName = salaryTagName;
                        // statusText comes from the reply's "statusName", while InviteListFragment
                        // fills it with a fixed line for each section.
                        item.children.statusText = statusName;

                        item.children.status = status;
                        item.children.updateTime = updateTime;
                        item.children.mobile = mobile;

                        item.children.startTime = startTime;
                        item.children.endTime = endTime;
                        item.children.imageUrl = imageUrl;
                        item.children.interviewUserId = interviewUserId;

                        // Example: interviewDate "D", startTime "09:00" and endTime "10:30" give
                        // "D 09:00-10:30". With all three missing, the result is " -".
                        item.children.interviewTime = interviewDate + " " + startTime + "-" + endTime;
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure drops the rows built so far, so callers must handle null as well as an
            // empty list.
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    final void stopLoading() {
        // Needs the fragment to be attached, since getActivity() is used here without a null
        // check.
        getActivity().runOnUiThread(new HideRefreshAnimRunnable(this));
    }

    private void requestList() {
        // Same keys as InviteListFragment sends: the token, exeBtn fixed at "3", the current role
        // number as text in ubFlg, and the version code as text.
        Map map = new HashMap();
        map.put("token", AppPrefs.getToken(getActivity()));
        map.put("exeBtn", "3");
        map.put("ubFlg", String.valueOf(AppPrefs.getCurrRole(getActivity())));
        map.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Unlike the invite lists, this request has no tag. The map goes out as the single data
        // parameter, through gson.toJson.
        OkHttpUtils
                .post()
                .url(ApiUrls.endedList)
                .addParams("data", gson.toJson(map))
                .build()
                .execute(new InterviewListCallback(this));
    }

    final void showEmpty() {
        // The switch to the empty view runs on the UI thread. A click on that view later retries
        // through HistoryRetryListener.
        getActivity().runOnUiThread(new HideListRunnable(this));
    }

    final void showList() {
        getActivity().runOnUiThread(new ShowListRunnable(this));
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout params of frag_schedule are not applied.
        // InviteListFragment uses the same layout.
        return inflater.inflate(R.layout.frag_schedule, null);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity()));
        refreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new HistoryRetryListener(this));
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_head, null);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_footer, null);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);
        // The fragment itself is the pull listener, through RefreshBaseFragment, so a pull calls
        // onRefresh below.
        refreshLayout.setOnPullRefreshListener(this);
        reload();
    }

    @Override
    void onRefreshAction(String action) {
        // Acts only on "refresh" and "refresh_over". "refresh_wait" and "refresh_manage", though
        // also registered by RefreshBaseFragment, are ignored here.
        if (action.equals("refresh") || action.equals("refresh_over")) {
            reload();
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including each return to this screen.
        reload();
    }
}
