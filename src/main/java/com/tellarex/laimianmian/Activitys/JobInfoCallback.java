/*
 * Parses the job-detail response into the job page's views: salary, like count, region, job name,
 * experience and education tags, the status icon, and, when the viewer owns the job, the bottom
 * bar. It then saves the owner id in the "Allapp" preferences and calls loadCompanyInfo, so the
 * company request follows only a fully parsed response.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

//to parse job info webcall
class JobInfoCallback extends StringCallback {
    final JobInfoPage page;

    JobInfoCallback(JobInfoPage page) {
        this.page = page;
    }

    /**
     * Network failures leave every field as it was, and loadCompanyInfo is never called.
     */
    @Override
    public void onError(okhttp3.Call request, Exception e) {
    }

    public void parseJobInfo(String response) {
        Log.e("职位详情", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Every get call throws JSONException if its key is missing. The catch then stops
            // filling views, so later fields stay unchanged and loadCompanyInfo is not called.
            JSONObject body = jsonObject.getJSONObject("body");
            String salaryTagName = body.getString("salaryTagName");
            page.jobSalaryText.setText(salaryTagName);
            int status = body.getInt("status");
            // Status 2 changes the icon and hides actionLayout2 only when the "isManage" extra is
            // absent or not "yes".
            if (status == 2) {
                if (page.getIntent().getStringExtra("isManage") == null || !page.getIntent().getStringExtra("isManage").equals("yes")) {
                    page.statusIcon1.setImageResource(R.drawable.beguiledtt);
                    page.actionLayout2.setVisibility(View.GONE);
                }
            }
            String isCheckJob = body.getString("isCheckJob");
            String count = body.getString("count");
            page.likeCountText.setText(count);
            String regionName = body.getString("regionName");
            // Empty or 不限 hides the region tag; any other value is shown with a leading "#", so
            // "A" becomes "#A".
            if ((regionName.equals("")) || regionName.equals("不限")) {
                page.jobAddressText.setVisibility(View.GONE);
            } else {
                page.jobAddressText.setText("#" + regionName);
            }
            String jobTagName = body.getString("jobTagName");
            page.jobNameText.setText(jobTagName);
            String expTagName = body.getString("expTagName");
            // Uses the same hide-or-prefix rule as the region tag.
            if ((expTagName.equals("")) || expTagName.equals("不限")) {
                page.jobExpText.setVisibility(View.GONE);
            } else {
                page.jobExpText.setText("#" + expTagName);
            }
            String eduTagName = body.getString("eduTagName");
            // Uses the same hide-or-prefix rule for the education tag.
            if (eduTagName.equals("") || eduTagName.equals("不限")) {
                page.jobEducationText.setVisibility(View.GONE);
            } else {
                page.jobEducationText.setText("#" + eduTagName);
            }
            String jobUserId = body.getString("jobUserId");
            // Prefixing "" turns the stored user id into a string, so id 42 matches jobUserId
            // "42". Only for the owner does page.status then decide the bar: null or empty hides
            // it, and any other value shows it. For other viewers the bar is left untouched.
            if (("" + AppPrefs.getUserId(page)).equals(jobUserId)) {
                if (page.status == null || page.status.equals("")) {
                    page.bottomBar.setVisibility(View.GONE);
                } else {
                    page.bottomBar.setVisibility(View.VISIBLE);
                }
            }
            // The owner id is saved under "jobjobUserId", replacing any earlier value; commit
            // writes it synchronously.
            SharedPreferences sharedPreferences = page.getSharedPreferences("Allapp", Context.MODE_APPEND);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("jobjobUserId", jobUserId);
            edit.commit();

            page.loadCompanyInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(String response) {
        parseJobInfo(response);
    }
}
