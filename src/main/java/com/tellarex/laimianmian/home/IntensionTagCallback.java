/*
 * Parses the tag-list reply for JobSearchFragment. onResponse passes the raw string to parseTags,
 * which reads body.retList, records each entry in the owner's typeNames and typeIdMap, and then
 * calls showTagGrid once with the full name list. The empty and content layouts and the
 * RecyclerView come from the caller, and whether retList has entries decides which layout shows.
 * Network errors and malformed JSON leave every view unchanged.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the tag request. It appends each tag to the owner's typeNames and typeIdMap, then
 * toggles between the empty and content layouts.
 */
class IntensionTagCallback extends StringCallback {
    final JobSearchFragment owner;
    final LinearLayout emptyView;
    final LinearLayout contentView;
    final RecyclerView tagRecycler;

    IntensionTagCallback(JobSearchFragment fragment, LinearLayout layEmpty, LinearLayout layContent, RecyclerView rvTag) {
        this.owner = fragment;
        this.emptyView = layEmpty;
        this.contentView = layContent;
        this.tagRecycler = rvTag;
    }

    /**
     * A failed request changes no view and no list.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseTags(response);
    }

    public void parseTags(String res) {
        try {
            JSONObject p = new JSONObject(res);
            // A missing body or retList throws JSONException before any visibility changes, so
            // both layouts stay as they were.
            JSONObject body = p.getJSONObject("body");
            JSONArray retList = body.getJSONArray("retList");
            // An empty retList shows the empty layout and leaves the owner's lists unchanged.
            if (retList.length() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                int length = retList.length();
                // Entries are appended to what typeNames already holds. Nothing clears it first,
                // so a second response adds its tags after those of the first.
                for (int i = 0; i < length; i++) {
                    // An entry without tagName or tagId aborts the loop. Tags already added stay
                    // in typeNames and typeIdMap, the content layout is already visible, and
                    // showTagGrid is not called.
                    JSONObject object = retList.getJSONObject(i);
                    String name = object.getString("tagName");
                    String id = object.getString("tagId");
                    owner.typeNames.add(name);
                    // A repeated tagName appears twice in typeNames, while typeIdMap keeps only
                    // the last id for it.
                    owner.typeIdMap.put(name, id);
                }
                owner.showTagGrid(tagRecycler, owner.typeNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
