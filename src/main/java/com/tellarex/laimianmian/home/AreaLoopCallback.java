/*
 * Parses the province list from an area response into the owner's shared provinces list and
 * name-to-id map, fills the province wheel, and then starts the city request for the selected
 * province. The selection listener is attached only after that first city load, and from then on
 * AreaSelectListener reloads the cities whenever the wheel changes. A malformed response is only
 * printed.
 */
package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaLoopCallback extends StringCallback {
    final JobSearchFragment owner;
    final LoopView provinceView;
    final LoopView cityView;
    final LoopView districtView;

    AreaLoopCallback(JobSearchFragment owner, LoopView provinceView, LoopView cityView, LoopView districtView) {
        this.owner = owner;
        this.provinceView = provinceView;
        this.cityView = cityView;
        this.districtView = districtView;
    }

    public void parseAreaList(String response) {
        try {
            JSONObject body = new JSONObject(response);
            JSONObject object = body.getJSONObject("body");
            JSONArray areaList = object.getJSONArray("areaList");
            // An empty areaList leaves the province wheel untouched, starts no city request and
            // attaches no listener.
            if (areaList.length() != 0) {
                for (int i = 0; i < areaList.length(); i++) {
                    JSONObject area = areaList.getJSONObject(i);
                    String id = area.getString("id");
                    String name = area.getString("name");
                    owner.provinces.add(name);
                    // Names key the id map, so two provinces with the same name keep only the
                    // later id while both appear in the wheel.
                    owner.provinceIds.put(name, id);
                }

                provinceView.setItems(owner.provinces);
                provinceView.setInitPosition(0);
                provinceView.setNotLoop();
                // Maps the wheel's selected index to a name and then to its id, which loadCities
                // uses to fill the city and district wheels.
                owner.loadCities(cityView, districtView, owner.provinceIds.get(owner.provinces.get(provinceView.getSelectedItem())));
                provinceView.setListener(new AreaSelectListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseAreaList(response);
    }
}
