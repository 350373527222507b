/*
 * Handles the server reply to saving a job address. On code "0" it stores the returned jobId and
 * the address text in AppPrefs, shows a success toast and closes the activity. Any other code
 * shows a failure toast and keeps the activity open.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressCallback extends StringCallback
{
    final JobManageRealeaseJobAddress activity;
    /**
     * The value saved is the one given to the constructor, not re-read from the screen when the
     * reply arrives.
     */
    final String addressText;

    SaveAddressCallback(JobManageRealeaseJobAddress activity, String addressText)
    {
        this.activity = activity;
        this.addressText = addressText;
    }

    public void parseSaveResult(String response)
    {
        Log.e("保存地址的回调", response);
        try
        {
            JSONObject json = new JSONObject(response);
            if(json.getString("code").equals("0"))
            {
                // If body or jobId is missing, the JSONException skips the prefs, toast and
                // finish, leaving the screen open with no message.
                String jobId = json.getJSONObject("body").getString("jobId");
                AppPrefs.setRealeaseJobId(activity, jobId);
                Toast.makeText(activity, "\u4FDD\u5B58\u516C\u53F8\u5730\u5740\u6210\u529F", Toast.LENGTH_SHORT).show();
                AppPrefs.setRealeaseJobAddress(activity, addressText);
                activity.finish();
            } else
            {
                Toast.makeText(activity, "\u4FDD\u5B58\u516C\u53F8\u5730\u5740\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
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
        parseSaveResult(response);
    }
}
