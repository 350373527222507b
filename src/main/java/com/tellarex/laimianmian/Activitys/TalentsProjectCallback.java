/*
 * Builds ProjectEntry items from a project response for a TalentsInfo screen. Each element of the
 * body array gives projectName, jobRole, projectUrl, a picture list, projectContent and a date
 * range. The entries are appended to projectEntries and shown in projectExperienceList through a
 * new ProjectAdapter with a vertical LinearLayoutManager.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tellarex.laimianmian.bean.ProjectEntry;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class TalentsProjectCallback extends StringCallback {
    final TalentsInfo activity;

    TalentsProjectCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    public void onProjectsLoaded(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("body");

            // An empty array hides sectionDivider3, and the adapter is still attached with
            // whatever projectEntries already holds.
            if (jsonArray.length() == 0 || jsonArray == null) {
                activity.sectionDivider3.setVisibility(View.GONE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                String projectName = jsonObject2.getString("projectName");
                String jobPosition = jsonObject2.getString("jobRole");
                String projectUrl = jsonObject2.getString("projectUrl");
                JSONArray pictures = jsonObject2.getJSONArray("imgUrlList");

                // Assigning a fresh list rather than clearing the old one keeps the list already
                // handed to the previous ProjectEntry unchanged; after the loop the field refers
                // to the last project's pictures.
                activity.projectImages = new ArrayList(); // each project gets a list of its own pictures
                for (int j = 0; j < pictures.length(); j++) {
                    String pic = pictures.getString(j);
                    activity.projectImages.add(pic);
                }
                String projectDescription = jsonObject2.getString("projectContent");
                String startTime = jsonObject2.getString("startDate");
                String endTime = jsonObject2.getString("endDate");
                // A startDate "A" and endDate "B" become "A 至 B".
                String time = startTime + " 至 " + endTime;

                ProjectEntry projectEntry = new ProjectEntry(projectName, time, projectUrl, activity.projectImages, jobPosition, projectDescription);

                activity.projectEntries.add(projectEntry);
            }
            ProjectAdapter projectAdapter = new ProjectAdapter(activity, activity, activity.projectEntries);
            LinearLayoutManager projectManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.projectExperienceList.setLayoutManager(projectManager);
            activity.projectExperienceList.setAdapter(projectAdapter);

        } catch (JSONException e) {
            // Any missing key stops parsing at that element; projects added before it stay in
            // projectEntries, but this call sets no adapter.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onProjectsLoaded(response);
    }

}
