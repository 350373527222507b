/*
 * Handles the reply to saving one picker choice from JobManageReleaseJob. On code "0", it stores
 * the returned job id and closes the picker popup. It then writes the label at the wheel's
 * selected row to both AppPrefs and the screen. pickType picks salary, experience or education.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPickCallback extends StringCallback {
    UploadPickCallback(JobManageReleaseJob job, int pickType, LoopView picker) {
        this.job = job;
        this.pickType = pickType;
        this.picker = picker;
    }

    final JobManageReleaseJob job;
    // 1 = salary, 2 = experience, otherwise education
    final int pickType;
    /**
     * The wheel whose current row gives the saved label.
     */
    final LoopView picker;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleUploadResponse(response);
    }

    public void handleUploadResponse(String response){
        Log.e("上传分支的回调", response);
        try {
            JSONObject uploadObject = new JSONObject(response);
            // Other codes leave the popup open and change nothing.
            if (uploadObject.getString("code").equals("0")) {
                // A missing "body" or "jobId" throws first, so the popup stays open and no label
                // is stored.
                String jobIdString = uploadObject.getJSONObject("body").getString("jobId");
                AppPrefs.setRealeaseJobId(job, jobIdString);
                // The popup closes before the label is read; the wheel keeps its selected row, so
                // the lookup below is not affected.
                job.pickerPopup.dismiss();
                if (pickType == 1) {
                    // The selected row indexes the list that TagListCallback filled; for example,
                    // row 2 of ["A","B","C"] stores and shows "C".
                    AppPrefs.setRealeaseJobSalary(job, job.salaryOptions.get(picker.getSelectedItem()));
                    job.salaryText.setText(job.salaryOptions.get(picker.getSelectedItem()));
                }else if (pickType == 2) {
                    AppPrefs.setRealeaseJobExp(job, job.experienceOptions.get(picker.getSelectedItem()));
                    job.experienceText.setText(job.experienceOptions.get(picker.getSelectedItem()));
                }else {
                    // Any type besides 1 or 2 takes this education branch.
                    AppPrefs.setRealeaseJobEducation(job, job.educationOptions.get(picker.getSelectedItem()));
                    job.educationText.setText(job.educationOptions.get(picker.getSelectedItem()));
                }
            }
        } catch (JSONException e) {
            // Parse errors leave the popup open, and the earlier labels stay in place.
            e.printStackTrace();
        }
    }
}
