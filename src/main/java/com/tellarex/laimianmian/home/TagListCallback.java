/*
 * Handles the reply for one tag type and fills the fragment's tag list, id map and grid at
 * tabIndex. "不限" is added to the list first, then each tagList row's tagName is appended with its
 * id stored by name. A new 4-column TagListAdapter with a TagClickListener is then set on
 * tagGrids[tabIndex]. Request errors are ignored.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.GridLayoutManager;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagListCallback extends StringCallback {
    final JobSearchFragment fragment;
    /**
     * 0, 1 or 2, as chosen by loadTagList.
     */
    final int tabIndex;

    TagListCallback(JobSearchFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }
    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseTagList(response);
    }

    public void parseTagList(String result) {
        ((ArrayList)fragment.tagLists.get(tabIndex)).add("不限");
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray jsonArray = body.getJSONArray("tagList");//主体

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String tagName = obj.getString("tagName");
                ((ArrayList)fragment.tagLists.get(tabIndex)).add(tagName);
                ((Map)fragment.tagIdMaps.get(tabIndex)).put(tagName,id);
            }

            final TagListAdapter tagListAdapter = new TagListAdapter(fragment, fragment.getActivity(), (ArrayList)fragment.tagLists.get(tabIndex));
            final GridLayoutManager tagGridManager = new GridLayoutManager(fragment.getActivity(),4,GridLayoutManager.VERTICAL, false);
            // The listener gets this callback, so it reads the fragment and tabIndex when clicked.
            tagListAdapter.rowClickListener = new TagClickListener(this);
            fragment.tagGrids[tabIndex].setLayoutManager(tagGridManager);
            fragment.tagGrids[tabIndex].setAdapter(tagListAdapter);
            tagListAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
            // A failure stops parsing before the adapter is set, so the grid gets no new adapter.
            e.printStackTrace();
        }

    }
}
