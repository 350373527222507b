/*
 * Turns the work experience reply, an array under "body", into WorkExperienceInfo entries appended
 * to TalentsInfo's workList. It then installs a new WorkExperienceAdapter with a vertical layout
 * manager on the job experience list. An empty array hides the section divider but still installs
 * an empty adapter. Request errors are ignored. A missing key in any entry throws JSONException,
 * which stops parsing before the adapter is set.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.tellarex.laimianmian.bean.WorkExperienceInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkExperienceCallback extends StringCallback {
    final TalentsInfo talentsInfo;

    WorkExperienceCallback(TalentsInfo activity) {
        this.talentsInfo = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseWorkExperience(response);
    }

    private void parseWorkExperience(String response) {


        Log.e("工作经历", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("body");

            if (array.length() == 0 || array == null) {
                talentsInfo.sectionDivider2.setVisibility(View.GONE);
            }

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);

                String companyName = object.getString("companyName");
                String jobName = object.getString("jobName");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                // The period joins both dates with " 至 ", for example "2018-01 至 2019-06"; a JSON
                // null date appears as the text "null".
                String period = startDate + " 至 " + endDate;
                String achievement = object.getString("jobAchievement");
                String content = object.getString("jobContent");

                WorkExperienceInfo info = new WorkExperienceInfo(companyName, period, jobName, achievement, content);
                // Entries are appended to the activity's shared list rather than replacing it, so
                // a second reply on the same activity would list every job twice.
                talentsInfo.workList.add(info);

            }

            WorkExperienceAdapter adapter = new WorkExperienceAdapter(talentsInfo, talentsInfo, talentsInfo.workList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(talentsInfo, LinearLayoutManager.VERTICAL, false);
            talentsInfo.jobExperienceList.setLayoutManager(layoutManager);
            talentsInfo.jobExperienceList.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
