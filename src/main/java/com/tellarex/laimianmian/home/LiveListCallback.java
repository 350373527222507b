/*
 * Turns the live-list reply into LiveItem rows and binds them to LiveListFragment's RecyclerView.
 * Each body item is read with getInt or getString, so a missing or mistyped field throws a
 * JSONException, which is caught and printed. Items added before the failure stay in owner.lives,
 * but no adapter is built. A full success builds a new TalentAdapter over owner.lives with a
 * vertical LinearLayoutManager.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import okhttp3.Call;
import com.tellarex.laimianmian.adapter.TalentAdapter;
import com.tellarex.laimianmian.bean.LiveItem;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveListCallback extends StringCallback {
    final LiveListFragment owner;

    LiveListCallback(final LiveListFragment fragment) {
        super();
        owner = fragment;
    }

    public void onError(final Call call, final Exception e) {
    }

    /**
     * Relies on owner.lives already being a list, which initViews creates before the request is
     * sent.
     */
    public void onResponse(final String response) {
        parseLiveList(response);
    }

    public void parseLiveList(final String jsonStr) {
        Log.e("职播数据", jsonStr);
        try {
            final JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("body");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                final int liveId = jsonObject1.getInt("liveId");
                final String title = jsonObject1.getString("title");
                final String startTime = jsonObject1.getString("startTime");
                final int userId = jsonObject1.getInt("userId");
                final String anchorName = jsonObject1.getString("anchorName");
                final String comName = jsonObject1.getString("comName");
                final String jobName = jsonObject1.getString("jobName");
                final String userLogo = jsonObject1.getString("userLogo");
                final String posterUrl = jsonObject1.getString("posterUrl");
                final String goodNo = jsonObject1.getString("goodNo");
                final String noteNo = jsonObject1.getString("noteNo");
                final String followNo = jsonObject1.getString("followNo");
                // The subtitle joins company and job with one space, e.g. comName "A" and jobName
                // "B" give "A B"; the argument order must match LiveItem's constructor.
                final LiveItem live = new LiveItem(userLogo, anchorName, comName + " " + jobName, followNo, startTime, posterUrl, title, goodNo, noteNo, userId, liveId);
                // Appends to the fragment's list, so a second reply for the same list adds to the
                // rows already there.
                owner.lives.add(live);
            }
            // The adapter and the layout manager are replaced on every successful reply.
            owner.adapter = new TalentAdapter(owner.lives, owner.getActivity());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false);
            owner.recyclerView.setLayoutManager(layoutManager);
            owner.recyclerView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
