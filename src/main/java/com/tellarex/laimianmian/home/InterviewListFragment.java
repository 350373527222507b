/*
 * Shows the interview list. loadData sends the request, and InterviewDataCallback passes the JSON
 * reply through parseInterviews into showInterviews. The Show and Hide interview runnables start
 * and stop the header animation on the UI thread, and refreshLayout and headerView are
 * package-visible so those runnables can reach them. A reload starts from view setup, resume,
 * pull-to-refresh, a tap on the empty view or a matching refresh action. showContent and showEmpty
 * each make one of the refresh layout and the empty view visible and hide the other.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.adapter.VideoInterviewAdapter;
import com.tellarex.laimianmian.bean.InterviewDetail;
import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterviewListFragment extends RefreshBaseFragment {
    SuperSwipeRefreshLayout refreshLayout;
    /**
     * Header of refreshLayout; the animation runnables find the animated image inside it by ID and
     * start or stop its AnimationDrawable.
     */
    View headerView;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Replaced on every non-empty reply; until then it keeps the previous rows, whose timers
     * loadData cancels and onResume resumes.
     */
    private VideoInterviewAdapter adapter;

    public InterviewListFragment() {
        super();
    }

    /**
     * Without network it only shows a toast, so no request is sent and no animation starts.
     * Otherwise it cancels the old adapter's timers, sends the request asynchronously and posts
     * the animation start to the UI thread; the reply later stops the animation through
     * stopRefreshing.
     */
    final void loadData() {
        if (!AppPrefs.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), 0x7f08002e, Toast.LENGTH_SHORT).show();
            return;
        }
        if (adapter != null) adapter.cancelTimers();
        requestInterviews();
        getActivity().runOnUiThread(new ShowInterviewRefreshAnimRunnable(this));
    }

    /**
     * A null list from a failed parse, or an empty one, shows the empty view. Otherwise a fresh
     * adapter replaces the old one, and unregisterReceiver is called on the old one before it is
     * dropped.
     */
    void showInterviews(final List list) {
        if (list == null || list.isEmpty()) showEmpty();
        else {
            showContent();
            if (adapter != null) adapter.unregisterReceiver();
            adapter = new VideoInterviewAdapter(getActivity(), list);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    // Flattens the response into one list; option.count holds the row kind: 1 date, 2 time, 3 interview
    List parseInterviews(final String str) {
        // Returns null when the reply has no body object or no retList array, or when anything
        // throws, such as on malformed JSON. An empty retList gives an empty list, and
        // showInterviews treats both cases as empty. Example: one date entry with two times, each
        // holding one interview, yields five rows in this order: date, time, interview, time,
        // interview.
        try {
            // The seconds format is for systemTime; the minutes format is for the date joined with
            // startTime.
            final SimpleDateFormat dateFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            final ArrayList list = new ArrayList();
            final JSONObject jsonObject0 = new JSONObject(str).optJSONObject("body");
            if (jsonObject0 == null) {
                return null;
            }
            final JSONArray jsonArray0 = jsonObject0.optJSONArray("retList");
            if (jsonArray0 == null) {
                return null;
            }
            for (int i = 0; i < jsonArray0.length(); i++) {
                final JSONObject jsonObject1 = jsonArray0.optJSONObject(i);
                // Entries that are not objects are skipped, and a date row is added even when it
                // has no retDateList.
                if (jsonObject1 != null) {
                    final String interviewDate = jsonObject1.optString("interviewDate");
                    final Option option0 = new Option();
                    option0.count = 1;
                    option0.label = interviewDate;
                    list.add(option0);
                    final JSONArray jsonArray1 = jsonObject1.optJSONArray("retDateList");
                    if (jsonArray1 != null) {
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            final JSONObject jsonObject2 = jsonArray1.optJSONObject(j);
                            if (jsonObject2 != null) {
                                final String interviewTime = jsonObject2.optString("interviewTime");
                                final Option option1 = new Option();
                                option1.count = 2;
                                option1.value = interviewTime;
                                list.add(option1);
                                final JSONArray jsonArray2 = jsonObject2.optJSONArray("retTimeList");
                                if (jsonArray2 != null) {
                                    for (int k = 0; k < jsonArray2.length(); k++) {
                                        final JSONObject jsonObject3 = jsonArray2.optJSONObject(k);
                                        final String salaryTagName = jsonObject3.optString("salaryTagName");
                                        final String systemTime = jsonObject3.optString("systemTime");
                                        final String jobId = jsonObject3.optString("jobId");
                                        final String id = jsonObject3.optString("id");
                                        final String status = jsonObject3.optString("status");
                                        final String userLogo = jsonObject3.optString("userLogo");
                                        final String statusName = jsonObject3.optString("statusName");
                                        final String jobTitle = jsonObject3.optString("JobName");
                                        final String jobName = jsonObject3.optString("JobName");
                                        final String shortName = jsonObject3.optString("shortName");
                                        final String startTime = jsonObject3.optString("startTime");
                                        final String userChannelKey = jsonObject3.optString("userChannelKey");
                                        final String channelName = jsonObject3.optString("channelName");
                                        final String interviewUserId = jsonObject3.optString("interviewUserId");
                                        final String mobile = jsonObject3.optString("mobile");
                                        final String sourceId = jsonObject3.optString("sourceId");
                                        final String imageUrl = jsonObject3.optString("imageUrl");
                                        final Option option2 = new Option();
                                        // Interview rows repeat the parent date in label and the
                                        // parent time in value, while date rows set only label and
                                        // time rows set only value.
                                        option2.label = interviewDate;
                                        option2.value = interviewTime;
                                        option2.count = 3;
                                        option2.children = new InterviewDetail();
                                        option2.children.shortName = shortName;
                                        option2.children.id = id;
                                        option2.children.userLogo = userLogo;
                                        option2.children.salaryTagName = salaryTagName;
                                        option2.children.sourceId = sourceId;
                                        option2.children.jobName = jobName;
                                        option2.children.jobTitle = jobTitle;
                                        option2.children.systemTime = systemTime;
                                        option2.children.systemDate = AppPrefs.parseTime(systemTime, dateFormat0);
                                        // Joins the parent date and this interview's startTime
                                        // with one space, e.g. "<interviewDate> 14:30", which is
                                        // why the minutes format is used here.
                                        option2.children.startDate = AppPrefs.parseTime(interviewDate + " " + startTime, dateFormat1);
                                        option2.children.channelKey = userChannelKey;
                                        option2.children.channelName = channelName;
                                        option2.children.interviewUserId = interviewUserId;
                                        option2.children.imageUrl = imageUrl;
                                        option2.children.mobile = mobile;
                                        list.add(option2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return list;
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The parameter map is turned into a string by new Gson().toJson(params) and posted as the single form
     * field "data".
     */
    private void requestInterviews() {
        // exeBtn is the fixed "1"; ubFlg carries the current role and version carries the app
        // version code, both sent as strings.
        final HashMap params = new HashMap();
        params.put("token", AppPrefs.getToken(getActivity()));
        params.put("exeBtn", "1");
        params.put("ubFlg", String.valueOf(AppPrefs.getCurrRole(getActivity())));
        params.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        final String data = new Gson().toJson(params);
        // InterviewDataCallback handles the reply. On success it parses, shows and stops
        // refreshing; on error it stops refreshing and shows the empty view and a toast. Both
        // paths do nothing once the fragment has no activity.
        OkHttpUtils.post().url(ApiUrls.interViewList)
                .addParams("data", data)
                .build()
                .execute(new InterviewDataCallback(this));
    }

    /**
     * Skipped when the fragment has lost its activity; otherwise the stop is posted to the UI
     * thread.
     */
    final void stopRefreshing() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HideInterviewRefreshAnimRunnable(this));
        }
    }

    final void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        return inflater.inflate(0x7f04004c, null);
    }

    /**
     * Every view must be found and the header set before the closing loadData. The posted
     * animation runnable reads refreshLayout and headerView, and the reply calls showEmpty or
     * showContent, which use emptyView.
     */
    public void onViewReady(final View view, final Bundle bundle) {
        recyclerView = (RecyclerView) view.findViewById(0x7f0f00ac);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(0x7f0f00aa);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
        refreshLayout = (SuperSwipeRefreshLayout) view.findViewById(0x7f0f00ab);
        headerView = LayoutInflater.from(getContext()).inflate(0x7f04008a, null);
        final View footerView = LayoutInflater.from(getContext()).inflate(0x7f040064, null);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);
        refreshLayout.setOnPullRefreshListener(this);
        loadData();
    }


    /**
     * Only "refresh" and "refresh_wait" reload. "refresh_wait" is the action TabSelectListener
     * broadcasts for tab 0, where InterviewTabsFragment places this fragment; other actions such
     * as "refresh_manage" are ignored.
     */
    void onRefreshAction(final String action) {
        if (!"refresh".equals(action) && !"refresh_wait".equals(action)) return;
        loadData();
    }


    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * Cancels the adapter's timers and unregisters its receiver, the same two steps a reload and
     * an adapter swap take.
     */
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelTimers();
            adapter.unregisterReceiver();
        }
    }

    /**
     * loadData cancels the current adapter's timers, and resumeTimers then restarts them on that
     * same adapter; showInterviews replaces the adapter once a non-empty reply arrives.
     */
    public void onResume() {
        super.onResume();
        loadData();
        if (adapter != null) {
            adapter.resumeTimers();
        }
    }
}
