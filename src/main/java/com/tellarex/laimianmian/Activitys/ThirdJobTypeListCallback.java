/*
 * Builds the third level of job-type categories for the popup on JobManageReleaseJobSelectJobType.
 * Each element of the "body" array becomes an IndustryTag appended to subCategoryList. A new
 * level-3 SelectItemAdapter over that list is attached to popupSubRecycler, then refreshed.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;

import okhttp3.Call;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdJobTypeListCallback extends StringCallback {
    ThirdJobTypeListCallback(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleThirdJobTypeList(response);
    }

    public void handleThirdJobTypeList(String response){
        try {
            JSONObject subCatObject = new JSONObject(response);
            // No "code" check is made; a reply with no "body" array throws, and the list stays
            // unchanged.
            JSONArray bodyArray = subCatObject.getJSONArray("body");
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject bodyObject = bodyArray.getJSONObject(i);
                String name = bodyObject.getString("name");
                int jobTypeId = bodyObject.getInt("jobTypeId");
                // The numeric id becomes text, so 42 turns into "42"; every tag starts unselected.
                IndustryTag tag = new IndustryTag(name, jobTypeId + "", false);
                // New tags follow any already in subCategoryList.
                host.subCategoryList.add(tag);
            }
            // Level 3 marks these rows as the deepest tier for SelectItemAdapter.
            SelectItemAdapter thirdAdapter = new SelectItemAdapter(host, host, host.subCategoryList, 3);
            host.popupSubRecycler.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
            host.popupSubRecycler.setAdapter(thirdAdapter);
            // Level 3 is the only level whose adapter gets notifyDataSetChanged() right after being set.
            thirdAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A broken element ends parsing, keeps the tags added so far, and attaches no adapter.
            e.printStackTrace();
        }
    }
}
