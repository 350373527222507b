/*
 * Parses the first-level area list from an HTTP response into the address activity's province
 * lists and wheel, then starts the second-level load. Each entry's name goes into provinces, its
 * id into provinceTexts, and the name-to-id pair into provinceMap. The selected province is either
 * index 0 or the one whose id matches the saved first-level preference, and its id is passed to
 * loadCities. After the wheel is filled, a selection listener is attached so later scrolls also
 * call loadCities.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Area1Callback extends StringCallback
{
    final JobManageRealeaseJobAddress activity;

    Area1Callback(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    public void parseArea1List(String response)
    {
        Log.e("地区1级", response);
        try
        {
            // Throws JSONException, caught below, if body or areaList is missing. In that case the
            // wheel is left unfilled.
            JSONArray areaList = (new JSONObject(response)).getJSONObject("body").getJSONArray("areaList");
            // An empty list does nothing at all: no wheel items, no listener and no city load.
            if(areaList.length() != 0)
            {
                for(int i = 0; i < areaList.length(); i++)
                {
                    JSONObject jsonobject = areaList.getJSONObject(i);
                    String id = jsonobject.getString("id");
                    String name = jsonobject.getString("name");
                    // provinces and provinceTexts are parallel lists with the same index.
                    // provinceMap is keyed by name, so a repeated name keeps the last id.
                    activity.provinces.add(name);
                    activity.provinceTexts.add(id);
                    activity.provinceMap.put(name, id);
                }

                activity.provinceView.setInitPosition(0);
                activity.provinceView.setItems(activity.provinces);
                // A saved value of 0 counts as no saved province, so the first entry is used.
                if(AppPrefs.getJobAddress1(activity) == 0)
                {
                    activity.loadCities((String)activity.provinceMap.get(activity.provinces.get(0)));
                } else
                {
                    // preselect the saved province
                    for(int j = 0; j < activity.provinceTexts.size(); j++)
                        if(((String)activity.provinceTexts.get(j)).equals("" + AppPrefs.getJobAddress1(activity)))
                        {
                            // Ids are compared as text, so a saved 12 matches the entry whose id
                            // is "12". The loop does not break, so each match calls loadCities. If
                            // nothing matches, no city load happens.
                            activity.provinceView.setCurrentPosition(j);
                            activity.loadCities((String)activity.provinceMap.get(activity.provinces.get(j)));
                        }

                }
                activity.provinceView.setNotLoop();
                activity.provinceView.setListener(new Area1ChangeListener(this));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call request, Exception exception)
    {
    }

    @Override
    public void onResponse(String response)
    {
        parseArea1List(response);
    }
}
