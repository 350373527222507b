/*
 * Lists live sessions. Creating the view resets lives, finds the RecyclerView and sends the
 * request, and LiveListCallback then fills lives and attaches the adapter. adapter, recyclerView
 * and lives are package-visible so that callback can set and read them.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tellarex.laimianmian.adapter.TalentAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListFragment extends BaseFragment {
    private View rootView;
    TalentAdapter adapter;
    RecyclerView recyclerView;
    ArrayList lives;

    public LiveListFragment() {
        super();
    }

    private void initViews() {
        lives = new ArrayList();
        recyclerView = (RecyclerView) rootView.findViewById(0x7f0f00e7);
    }

    /**
     * Sends the token and the app version code as one JSON string in the single form field "data".
     */
    private void loadLives() {
        final HashMap hashMap = new HashMap();
        hashMap.put("token", AppPrefs.getToken(getActivity()));
        hashMap.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        final String s = new Gson().toJson(hashMap);
        OkHttpUtils.post().url(ApiUrls.liveLists)
                .addParams("data", s)
                .build()
                .execute(new LiveListCallback(this));
    }

    /**
     * Every view creation starts a new request. rootView must be set before initViews reads it,
     * and initViews also starts lives as a new empty list.
     */
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        rootView = inflater.inflate(0x7f04003f, null);
        initViews();
        loadLives();
        return rootView;
    }
}
