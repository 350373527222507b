/*
 * Reads authStatus from the response body and sets up the title button of JobManageActivity to
 * match. Status 2 gives a green button that opens job release; any other value gives a grey button
 * that shows a hint dialog.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Color;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JobManageAuthCallback extends StringCallback
{
    final JobManageActivity activity;

    JobManageAuthCallback(JobManageActivity activity)
    {
        this.activity = activity;
    }

    public void parseAuthStatus(String response)
    {
        try
        {
            // authStatus 2 means the company is verified and may release jobs
            if((new JSONObject(response)).getJSONObject("body").getInt("authStatus") == 2)
            {
                activity.titleText.setBackgroundColor(Color.rgb(101, 196, 170));
                activity.titleText.setOnClickListener(new ReleaseJobClickListener(this));
            } else
            {
                activity.titleText.setBackgroundColor(Color.rgb(221, 221, 221));
                activity.titleText.setOnClickListener(new AuthHintClickListener(this));
            }
        }
        catch(JSONException e)
        {
            // On a parse error neither the colour nor the listener is set, so the title keeps
            // whatever state it had before.
            e.printStackTrace();
        }
    }

    /**
     * Network errors are ignored, which likewise leaves the title unchanged.
     */
    @Override
    public void onError(okhttp3.Call request, Exception exception)
    {
    }

    @Override
    public void onResponse(String response)
    {
        parseAuthStatus(response);
    }
}
