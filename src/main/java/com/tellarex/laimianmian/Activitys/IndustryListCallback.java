/*
 * Builds the industry picker from the server's list. Each entry of the body array adds its
 * tagName-to-tagId pair to the activity's industryIdMap and adds an unselected IndustryTag to
 * industryList. After that, a new IndustryTagAdapter over that list is attached to
 * industryRecycler in a four-column grid.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import okhttp3.Call;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IndustryListCallback extends StringCallback {
    final CompanyInfoIndustry activity;

    IndustryListCallback(CompanyInfoIndustry activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        Log.e("加载公司所属行业列表", response);
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("body");
            // If any entry lacks tagId or tagName, the JSONException ends the loop early and the
            // adapter is never attached, so nothing is shown.
            for (int i = 0; i < array.length(); i++) {
                JSONObject industry = array.getJSONObject(i);
                int tagId = industry.getInt("tagId");
                String tagName = industry.getString("tagName");
                // A repeated tag name overwrites the earlier id in the map but still adds a second
                // entry to the list.
                activity.industryIdMap.put(tagName, tagId);
                // The list is appended to and never cleared here, so a second successful load adds
                // every tag again.
                activity.industryList.add(new IndustryTag(tagName, "", false));
            }
            IndustryTagAdapter adapter = new IndustryTagAdapter(activity, activity, activity.industryList);
            GridLayoutManager glm = new GridLayoutManager(activity, 4);
            activity.industryRecycler.setLayoutManager(glm);
            activity.industryRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
