/*
 * Fills one filter list, chosen by index, from a tag-list response. parseTags first adds "不限" to
 * the fragment's tabItemLists entry. It then appends each tag's name there and maps the name to
 * its id in selectionMapList. Finally it shows the list in a four-column grid on
 * filterRecyclers[index].
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagCallback extends StringCallback {

    final TalentFragment fragment;
    final int index;

    TagCallback(TalentFragment fragment, int index) {
        super();
        this.fragment = fragment;
        this.index = index;
    }

    public void parseTags(String res) {
        Log.e("筛选数据", res);
        ((ArrayList) fragment.tabItemLists.get(index)).add("不限");
        if (res != null && !res.equals("")) {
            try {
                JSONObject obj = new JSONObject(res);
                JSONObject body = obj.getJSONObject("body");
                JSONArray tagList = body.getJSONArray("tagList");
                JSONObject tagItem;
                for (int j = 0; j < tagList.length(); j++) {
                    tagItem = tagList.getJSONObject(j);
                    String tagValue = tagItem.getString("id");
                    String itemText = tagItem.getString("tagName");
                    ((ArrayList) fragment.tabItemLists.get(index)).add(itemText);
                    ((Map) fragment.selectionMapList.get(index)).put(itemText, tagValue);
                }
                final JobTypeAdapter adapter = new JobTypeAdapter(fragment, fragment.getActivity(), (ArrayList) fragment.tabItemLists.get(index));
                GridLayoutManager manager = new GridLayoutManager(fragment.getActivity(), 4, GridLayoutManager.VERTICAL, false);
                fragment.filterRecyclers[index].setLayoutManager(manager);
                fragment.filterRecyclers[index].setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        Log.e("筛选数据失败", "" + call);
    }

    @Override
    public void onResponse(String response) {
        parseTags(response);
    }
}
