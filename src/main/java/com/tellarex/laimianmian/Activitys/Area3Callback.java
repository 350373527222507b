/*
 * Parses the third-level area list into the activity's district lists and wheel. This is the last
 * level, so it starts no further load. An empty list yields one placeholder district mapped to id
 * "0". The wheel starts at index 0 and moves to the district whose id matches the saved
 * third-level preference, if there is one. A LoopSelectListener built from this callback then
 * handles later selections.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Area3Callback extends StringCallback
{
    final JobManageRealeaseJobAddress activity;

    Area3Callback(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    public void parseArea3List(String response)
    {
        Log.e("地区三级", response);
        try
        {
            JSONArray areaList = (new JSONObject(response)).getJSONObject("body").getJSONArray("areaList");
            if(areaList == null || areaList.length() == 0)
            {
                // As at the city level, the placeholder is kept out of districtTexts, so saved-id
                // matching never selects it.
                activity.districts.add("\u65E0");
                activity.districtMap.put("\u65E0", "0");
            }
            for(int i = 0; i < areaList.length(); i++)
            {
                JSONObject jsonobject = areaList.getJSONObject(i);
                String id = jsonobject.getString("id");
                String name = jsonobject.getString("name");
                activity.districts.add(name);
                activity.districtTexts.add(id);
                activity.districtMap.put(name, id);
            }

            activity.districtView.setItems(activity.districts);
            activity.districtView.setNotLoop();
            activity.districtView.setInitPosition(0);
            if(AppPrefs.getJobAddress3(activity) != 0)
            {
                // There is no break, so if several ids match, the last match sets the position.
                // With no match, the wheel stays at 0.
                for(int j = 0; j < activity.districtTexts.size(); j++)
                    if(((String)activity.districtTexts.get(j)).equals("" + AppPrefs.getJobAddress3(activity)))
                        activity.districtView.setCurrentPosition(j);

            }
            activity.districtView.setListener(new LoopSelectListener(this));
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
        parseArea3List(response);
    }
}
