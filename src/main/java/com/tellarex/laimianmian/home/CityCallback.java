/*
 * Parses a city list into the owner's cities list and name-to-id map, fills the city wheel, and
 * requests districts for the selected city. CitySelectListener is attached afterwards and repeats
 * the district request on later selections. A malformed response is only printed.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView cityView;
    final LoopView districtView;

    CityCallback(JobSearchFragment owner, LoopView cityView, LoopView districtView) {
        this.owner = owner;
        this.cityView = cityView;
        this.districtView = districtView;
    }

    public void parseCityList(String response) {
        try {
            JSONObject body = new JSONObject(response);
            JSONObject object = body.getJSONObject("body");
            JSONArray areaList = object.getJSONArray("areaList");
            // An empty list gets one "不限" entry with id "0", so the wheel still has an item and
            // the district request below still has an id to send.
            if (areaList.length() == 0) {
                owner.cities.add("不限");
                owner.cityIds.put("不限", "0");
            }
            for (int i = 0; i < areaList.length(); i++) {
                JSONObject area = areaList.getJSONObject(i);
                String cityId = area.getString("id");
                String cityName = area.getString("name");
                owner.cities.add(cityName);
                // When two cities share a name, the map keeps the later id, but both names still
                // appear in the wheel.
                owner.cityIds.put(cityName, cityId);
            }

            cityView.setItems(owner.cities);
            cityView.setNotLoop();
            cityView.setInitPosition(0);
            owner.loadDistricts(districtView, owner.cityIds.get(owner.cities.get(cityView.getSelectedItem())));
            // The listener is set only after the first district load, so the initial selection
            // does not trigger a second request from here.
            cityView.setListener(new CitySelectListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseCityList(response);
    }
}
