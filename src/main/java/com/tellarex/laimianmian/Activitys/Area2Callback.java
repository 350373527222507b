/*
 * Parses the second-level area list into the activity's city lists and wheel, then starts the
 * third-level load for the chosen city. An empty list adds a single placeholder mapped to id "0",
 * so the wheel and the district load still get one item. The chosen city is the one whose id
 * matches the saved second-level preference, or index 0 if none matches. A listener attached at
 * the end reloads districts on each later scroll.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Area2Callback extends StringCallback
{
    final JobManageRealeaseJobAddress activity;

    Area2Callback(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    public void parseArea2List(String response)
    {
        Log.e("地区2级", response);
        try
        {
            JSONArray areaList = (new JSONObject(response)).getJSONObject("body").getJSONArray("areaList");
            if(areaList.length() == 0)
            {
                // The placeholder goes into cities and cityMap but not into cityTexts, so it can
                // never match a saved id.
                activity.cities.add("\u65E0");
                activity.cityMap.put("\u65E0", "0");
            }
            for(int i = 0; i < areaList.length(); i++)
            {
                JSONObject jsonobject = areaList.getJSONObject(i);
                String id = jsonobject.getString("id");
                String name = jsonobject.getString("name");
                activity.cities.add(name);
                activity.cityTexts.add(id);
                activity.cityMap.put(name, id);
            }

            activity.cityView.setItems(activity.cities);
            activity.cityView.setNotLoop();
            activity.cityView.setInitPosition(0);
            if(AppPrefs.getJobAddress2(activity) != 0)
            {
                // j is declared outside the loop so that its final value shows whether a match was
                // found. If j equals the size, no saved id matched and the first city is used
                // below.
                int j = 0;
                for(; j < activity.cityTexts.size(); j++)
                    if(((String)activity.cityTexts.get(j)).equals("" + AppPrefs.getJobAddress2(activity)))
                    {
                        activity.cityView.setCurrentPosition(j);
                        activity.loadDistricts((String)activity.cityMap.get(activity.cities.get(j)));
                        break;
                    }

                if(j == activity.cityTexts.size())
                    activity.loadDistricts((String)activity.cityMap.get(activity.cities.get(0)));
            } else
            {
                // A saved value of 0 means nothing is saved, so districts load for the first city.
                activity.loadDistricts((String)activity.cityMap.get(activity.cities.get(0)));
            }
            activity.cityView.setListener(new Area2ChangeListener(this));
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
        parseArea2List(response);
    }
}
