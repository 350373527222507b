/*
 * Parses a district list into the owner's districts list and name-to-id map and fills the district
 * wheel. This is the last level of the area chain, so it starts no further request. A malformed
 * response is only printed.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DistrictCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView districtView;

    DistrictCallback(JobSearchFragment owner, LoopView districtView) {
        this.owner = owner;
        this.districtView = districtView;
    }

    public void parseDistrictList(String response) {
        try {
            JSONObject body = new JSONObject(response);
            JSONObject object = body.getJSONObject("body");
            JSONArray areaList = object.getJSONArray("areaList");
            // An empty district list adds no placeholder, unlike the city list, so the wheel shows
            // whatever the owner's districts list already holds.
            for (int i = 0; i < areaList.length(); i++) {
                JSONObject area = areaList.getJSONObject(i);
                String districtId = area.getString("id");
                String districtName = area.getString("name");
                owner.districts.add(districtName);
                owner.districtIds.put(districtName, districtId);
            }

            districtView.setItems(owner.districts);
            districtView.setInitPosition(0);
            districtView.setNotLoop();
            // The attached DistrictSelectListener has an empty handler, so picking a district
            // sends no request.
            districtView.setListener(new DistrictSelectListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseDistrictList(response);
    }
}
