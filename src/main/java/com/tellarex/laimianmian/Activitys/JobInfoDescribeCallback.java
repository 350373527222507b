/*
 * Reads body.describe from the company-description response and shows it in the page's
 * companyDescText.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JobInfoDescribeCallback extends StringCallback {
    final JobInfoPage page;

    JobInfoDescribeCallback(JobInfoPage page) {
        this.page = page;
    }

    /**
     * Network failures are ignored, so companyDescText keeps its earlier text.
     */
    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    public void parseDescribe(String response) {
        Log.e("职位详情3", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing body or describe key throws JSONException; it is printed and the
            // description text stays unchanged.
            JSONObject body = jsonObject.getJSONObject("body");
            String describe = body.getString("describe");
            page.companyDescText.setText(describe);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        parseDescribe(response);
    }
}
