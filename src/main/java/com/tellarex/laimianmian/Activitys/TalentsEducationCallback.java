/*
 * Turns the education response for a TalentsInfo screen into CareerInfo entries, one per element
 * of the body array. Each element gives schoolName, a date range, professional, eduName and
 * experience text, and the first element's eduName fills tvEduName. The entries are appended to
 * educationEntries and shown in eduExperienceList through a new InfoListAdapter with a vertical
 * layout.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tellarex.laimianmian.bean.CareerInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TalentsEducationCallback extends StringCallback {
    final TalentsInfo activity;

    TalentsEducationCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    public void onEducationLoaded(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("body");

            // An empty array hides sectionDivider4, but the adapter is still attached, with
            // whatever educationEntries already holds.
            if (jsonArray.length() == 0 || jsonArray == null) {
                activity.sectionDivider4.setVisibility(View.GONE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String schoolName = jsonObject2.getString("schoolName");
                String startTime = jsonObject2.getString("startDate");
                String endTime = jsonObject2.getString("endDate");
                // A startDate "A" and endDate "B" give "A 至 B".
                String time = startTime + " 至 " + endTime;
                String professional = jsonObject2.getString("professional");
                String eduName = jsonObject2.getString("eduName");

                if (i == 0) {
                    activity.tvEduName.setText(eduName);
                }

                String dutyContent = jsonObject2.getString("experience");

                CareerInfo educationInfo = new CareerInfo(schoolName, time, professional, eduName, dutyContent);

                // Entries are appended, never replaced, so a second run adds to the existing list.
                activity.educationEntries.add(educationInfo);
            }
            InfoListAdapter infoAdapter = new InfoListAdapter(activity, activity, activity.educationEntries);
            LinearLayoutManager itemManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.eduExperienceList.setLayoutManager(itemManager);
            activity.eduExperienceList.setAdapter(infoAdapter);

        } catch (JSONException e) {
            // A missing key in any element stops the loop and skips the adapter setup, so entries
            // added before it stay in the list but are not shown by this call.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onEducationLoaded(response);
    }

}
