/*
 * Parses the top-level job categories into the owner's industries list and name-to-id map, fills
 * the first wheel, and loads sub-industries for the first category into the second and third
 * wheels. JobCategorySelectListener is attached afterwards and repeats that load when the first
 * wheel changes. A malformed response is only printed.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobCategoryCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView firstView;
    final LoopView secondView;
    final LoopView thirdView;

    JobCategoryCallback(JobSearchFragment owner, LoopView firstView, LoopView secondView, LoopView thirdView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public void parseJobCategories(String response) {
        try {
            JSONObject body = new JSONObject(response);
            // Here body is itself the array, unlike the area responses, where body wraps areaList.
            JSONArray object = body.getJSONArray("body");
            for (int i = 0; i < object.length(); i++) {
                JSONObject jobObject = object.getJSONObject(i);
                String categoryName = jobObject.getString("name");
                int categoryId = jobObject.getInt("jobTypeId");
                owner.industries.add(categoryName);
                owner.industryIds.put(categoryName, categoryId);
            }
            firstView.setItems(owner.industries);
            firstView.setInitPosition(0);
            firstView.setNotLoop();
            // Reads index 0 of industries, the entry that setInitPosition(0) selects. This needs
            // the response to hold at least one category.
            String s = owner.industries.get(0);
            // The Integer id is turned into a string by concatenation, so id 12 is sent as "12".
            String industryId = owner.industryIds.get(s) + "";
            owner.loadSubIndustries(secondView, thirdView, industryId);
            firstView.setListener(new JobCategorySelectListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseJobCategories(response);
    }
}
