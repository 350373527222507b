/*
 * Builds the second level of the job-type categories in the popup of
 * JobManageReleaseJobSelectJobType. Every element of the reply's "body" array becomes an
 * IndustryTag appended to midCategoryList. A new level-2 SelectItemAdapter over that list is then
 * attached to popupMidRecycler.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;

import okhttp3.Call;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SecondJobTypeListCallback extends StringCallback {
    SecondJobTypeListCallback(JobManageReleaseJobSelectJobType host) {
        this.host = host;
    }

    final JobManageReleaseJobSelectJobType host;

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleSecondJobTypeList(response);
    }

    public void handleSecondJobTypeList(String response){
        try {
            JSONObject midCatObject = new JSONObject(response);
            // No "code" check is made here; a reply lacking a "body" array throws and leaves the
            // popup unchanged.
            JSONArray bodyArray = midCatObject.getJSONArray("body");
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject bodyObject = bodyArray.getJSONObject(i);
                String name = bodyObject.getString("name");
                int jobTypeId = bodyObject.getInt("jobTypeId");
                // The int id is turned into text, so 305 becomes "305", and each tag starts
                // unselected.
                IndustryTag tag = new IndustryTag(name, jobTypeId + "", false);
                // Tags are added after whatever midCategoryList already holds.
                host.midCategoryList.add(tag);
            }
            // Level 2 marks these rows as the middle tier for SelectItemAdapter.
            SelectItemAdapter secondAdapter = new SelectItemAdapter(host, host, host.midCategoryList, 2);
            host.popupMidRecycler.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
            host.popupMidRecycler.setAdapter(secondAdapter);
        } catch (JSONException e) {
            // A bad element stops parsing, keeps earlier tags in the list, and attaches no
            // adapter.
            e.printStackTrace();
        }
    }
}
