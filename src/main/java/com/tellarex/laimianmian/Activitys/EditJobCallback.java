/*
 * Fills the JobManageReleaseJob screen from a reply describing an existing job, so that it can be
 * edited. When "code" is "0", each non-empty tag name in "body" is shown in its text view and also
 * stored through AppPrefs. The address and description are not displayed; only their presence is
 * shown, by toggling an icon. The job id is stored last. Fields are read one after another, so an
 * absent key stops the whole run at that point.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.view.View;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EditJobCallback extends StringCallback {
    EditJobCallback(JobManageReleaseJob activity) {
        this.activity = activity;
    }

    final JobManageReleaseJob activity;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleEditResponse(response);
    }
    public void handleEditResponse(String response){
        Log.e("编辑职位 职位信息",response);
        try {
            JSONObject editObject = new JSONObject(response);
            // Any code other than "0" is ignored silently; no toast or view change follows.
            if (editObject.getString("code").equals("0")) {
                JSONObject editBody = editObject.getJSONObject("body");
                // getString throws for a missing key, so a reply without jobTagName skips every
                // field after it, including the job id.
                String jobTagNameStr = editBody.getString("jobTagName");
                if (jobTagNameStr != null && !jobTagNameStr.equals("")) {
                    // The same tag name serves as both the job type and the job name, on screen
                    // and in AppPrefs.
                    activity.jobTypeText.setText(jobTagNameStr);
                    activity.jobNameText.setText(jobTagNameStr);
                    AppPrefs.setRealeaseJobType(activity, jobTagNameStr);
                    AppPrefs.setRealeaseJobName(activity, jobTagNameStr);
                }
                String jobTypeIdStr = editBody.getString("jobTypeId");
                // The type id is stored even when it is empty, unlike the tag names around it.
                AppPrefs.setJobTypeId(activity, jobTypeIdStr);
                String salaryTagNameStr = editBody.getString("salaryTagName");
                if (salaryTagNameStr != null && !salaryTagNameStr.equals("")) {
                    activity.salaryText.setText(salaryTagNameStr);
                    AppPrefs.setRealeaseJobSalary(activity, salaryTagNameStr);
                }
                String expTagNameStr = editBody.getString("expTagName");
                if (expTagNameStr != null && !expTagNameStr.equals("")) {
                    activity.experienceText.setText(expTagNameStr);
                    AppPrefs.setRealeaseJobExp(activity, expTagNameStr);
                }
                String eduTagNameStr = editBody.getString("eduTagName");
                // Education shows in educationText, the same view UploadPickCallback fills for
                // education.
                if (eduTagNameStr != null && !eduTagNameStr.equals("")) {
                    activity.educationText.setText(eduTagNameStr);
                    AppPrefs.setRealeaseJobEducation(activity, eduTagNameStr);
                }
                String addressStr = editBody.getString("address");
                if (addressStr != null && !addressStr.equals("")) {
                    // Only the icon reflects the address; the text itself goes to AppPrefs for
                    // other screens to read.
                    activity.addressIcon.setVisibility(View.VISIBLE);
                    AppPrefs.setRealeaseJobAddress(activity, addressStr);
                }else {
                    // An empty address hides the icon but keeps any address already in AppPrefs.
                    activity.addressIcon.setVisibility(View.INVISIBLE);
                }
                String jobDescribeStr = editBody.getString("jobDescribe");
                if (jobDescribeStr != null && !jobDescribeStr.equals("")) {
                    activity.describeIcon.setVisibility(View.VISIBLE);
                    AppPrefs.setRealeaseJobDescribe(activity, jobDescribeStr);
                }else {
                    // As with the address, an empty description hides the icon without clearing
                    // the stored text.
                    activity.describeIcon.setVisibility(View.INVISIBLE);
                }
                String jobIdStr = editBody.getString("jobId");
                if (jobIdStr != null && !jobIdStr.equals("")) {
                    // The job id is stored only when present, so an empty value keeps the
                    // previously stored id.
                    AppPrefs.setRealeaseJobId(activity, jobIdStr);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON leaves whatever fields were already applied before the failing key.
            e.printStackTrace();
        }
    }
}
