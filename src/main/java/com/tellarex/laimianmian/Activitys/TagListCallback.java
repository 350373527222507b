/*
 * Loads one set of picker choices for JobManageReleaseJob. Depending on pickType, each "body"
 * entry's tagName is appended to the salary, experience or education option list, and the
 * name-to-id pair is recorded in the matching map. After the loop, the wheel is set to non-looping
 * and starts at the first row. It is then given the list just filled.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagListCallback extends StringCallback {
    TagListCallback(JobManageReleaseJob job, int pickType, LoopView picker) {
        this.job = job;
        this.pickType = pickType;
        this.picker = picker;
    }

    final JobManageReleaseJob job;
    // 1 = salary, 2 = experience, otherwise education
    final int pickType;
    /**
     * The wheel that receives the list once parsing finishes.
     */
    final LoopView picker;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleTagList(response);
    }

    public void handleTagList(String response){
        Log.e("发布职位薪资列表", response);
        try {
            JSONObject tagObject = new JSONObject(response);
            // Only code "0" fills anything; other codes leave the lists and the wheel untouched.
            if (tagObject.getString("code").equals("0")) {
                JSONArray bodyArray = tagObject.getJSONArray("body");
                for (int i = 0; i < bodyArray.length(); i++) {
                    JSONObject bodyObj = bodyArray.getJSONObject(i);
                    // Both keys are required; if either is missing in one entry, that entry and
                    // all later ones are skipped, and the wheel is never filled.
                    String tagId = bodyObj.getString("tagId");
                    String tagName = bodyObj.getString("tagName");
                    if (pickType == 1) {
                        // A reply of [{"tagId":"7","tagName":"X"}] with pickType 1 adds "X" to
                        // salaryOptions and maps X to 7.
                        job.salaryOptions.add(tagName);
                        // A repeated tagName keeps the last id in the map, but it shows twice in
                        // the option list.
                        job.salaryTagMap.put(tagName, tagId);
                    }else if (pickType == 2) {
                        job.experienceOptions.add(tagName);
                        job.experienceTagMap.put(tagName, tagId);
                    }else {
                        job.educationOptions.add(tagName);
                        job.educationTagMap.put(tagName, tagId);
                    }
                }
                // Non-looping mode stops the wheel from wrapping from its last row to its first.
                picker.setNotLoop();
                // Starts on row 0, so an empty list gives the wheel no rows to show.
                picker.setInitPosition(0);
                if (pickType == 1) {
                    picker.setItems(job.salaryOptions);
                }else if (pickType == 2) {
                    picker.setItems(job.experienceOptions);
                }else {
                    // Any type other than 1 or 2, such as the 3 used by
                    // ConfirmEduPickClickListener, lands here.
                    picker.setItems(job.educationOptions);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
