/*
 * Handles the saved common work address for job release. On code "0" it stores the province, city
 * and area ids in AppPrefs, shows the address text if it is non-empty, then calls initViews. The
 * area callbacks read these same preference keys to preselect their wheels, so the writes come
 * before initViews. Any other code, or a JSON error, leaves the prefs and views unchanged.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultAddressCallback extends StringCallback
{
    final JobManageRealeaseJobAddress activity;

    DefaultAddressCallback(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    public void parseDefaultAddress(String response)
    {
        Log.e("发布职位常用工作地点", response);
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            if(jsonobject.getString("code").equals("0"))
            {
                JSONObject body = jsonobject.getJSONObject("body");
                int provinceId = body.getInt("provinceId");
                int cityId = body.getInt("cityId");
                // getInt throws if any id is missing. The exception then skips every prefs write
                // and the initViews call.
                int areaId = body.getInt("areaId");
                AppPrefs.setJobAddress1(activity, provinceId);
                AppPrefs.setJobAddress2(activity, cityId);
                AppPrefs.setJobAddress3(activity, areaId);
                String address = body.getString("address");
                if(address != null && !address.equals(""))
                    activity.addressView.setText(address);
                activity.initViews();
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
        exception.printStackTrace();
    }

    @Override
    public void onResponse(String response)
    {
        parseDefaultAddress(response);
    }
}
