/*
 * Parses the talent detail reply and fills the TalentsInfo screen from its body object, from job
 * and salary through the avatar and two tags. It also stores the viewed user's name and id in the
 * "Allapp" preferences, and the avatar URL through AppPrefs. Every field is read with getString or
 * getInt. A missing key therefore throws JSONException, which skips all later steps and leaves the
 * remaining views as they were. Request errors are ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TalentDetailCallback extends StringCallback {

    final TalentsInfo talentsInfo;

    TalentDetailCallback(TalentsInfo activity) {
        this.talentsInfo = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseTalentDetail(response);
    }

    private void parseTalentDetail(String response) {

        Log.e("人才详情", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("body");

            String jobYear = object.getString("jobYear");
            talentsInfo.tvJobYear.setText(jobYear);

            String jobName = object.getString("jobName");
            talentsInfo.tvJobName.setText(jobName);

            String salary = object.getString("salary");
            talentsInfo.tvSalary.setText(salary);
            talentsInfo.tvLocation.setText(salary);

            String imgUrl = object.getString("imgUrl");
            Glide.with(talentsInfo).load(imgUrl).placeholder(R.drawable.install_default_bg).into(talentsInfo.coverImage);

            // userId is read once as an int for comparison with the logged-in id, and again below
            // as a string for storage.
            int userId = object.getInt("userId");
            // Hide the bottom bar when viewing one's own profile
            if (AppPrefs.getUserId(talentsInfo) == userId) {
                talentsInfo.bottomBar.setVisibility(View.GONE);
            }

            String userName = object.getString("userName");
            talentsInfo.tvName.setText(userName);

            SharedPreferences sharedPreferences = talentsInfo.getSharedPreferences("Allapp", Context.MODE_APPEND);
            String talentUserId = object.getString("userId");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("yuemianUserName", userName);
            editor.putString("talentUserId", talentUserId);
            // commit writes synchronously, so the stored name and id are saved before this method
            // goes on.
            editor.commit();

            String age = object.getString("age");
            talentsInfo.tvAge.setText(age + "岁");

            // Any sex value other than 0 shows the woman icon, including unknown codes.
            int sex = object.getInt("sex");
            if (sex == 0) {
                talentsInfo.sexIcon.setImageResource(R.drawable.talents_man);
            } else {
                talentsInfo.sexIcon.setImageResource(R.drawable.talents_woman);
            }

            // editStatus 1 swaps the back button image and hides the job list button; other values
            // leave both unchanged.
            int editStatus = object.getInt("editStatus");
            if (editStatus == 1) {
                talentsInfo.backButton.setImageResource(R.drawable.less_button);
                talentsInfo.jobListButton.setVisibility(View.GONE);
            }

            int jobStatus = object.getInt("jobStatus");
            // Codes 1 to 4 map to the four availability texts. Any other value, for example 0,
            // falls through to the "not filled in" text.
            switch (jobStatus) {
                case 1:
                    talentsInfo.tvJobStatus.setText("离职-随时到岗");
                    break;
                case 2:
                    talentsInfo.tvJobStatus.setText("在职-月内到岗");
                    break;
                case 3:
                    talentsInfo.tvJobStatus.setText("在职-考虑机会");
                    break;
                case 4:
                    talentsInfo.tvJobStatus.setText("在职-不考虑机会");
                    break;
                default:
                    talentsInfo.tvJobStatus.setText("用户未填写状态");
            }

            String cityName = object.getString("cityName");
            // An empty value or the text "null" shows the "none" placeholder instead of a city.
            if (cityName.equals("") || cityName.equals("null") || cityName == null) {
                talentsInfo.tvCity.setText("暂无");
            } else {
                talentsInfo.tvCity.setText(cityName);
            }

            String industryName = object.getString("industryName");
            if (industryName.equals("") || industryName.equals("null") || industryName == null) {
                talentsInfo.tvExpectedJob.setText("暂无");
            } else {
                talentsInfo.tvExpectedJob.setText(industryName);
            }

            String userLogo = object.getString("userLogo");
            AppPrefs.setTalentHeadLogo(talentsInfo, userLogo);
            // runOnUiThread makes Glide touch the avatar view on the main thread. If this code
            // already runs there, the task runs at once.
            talentsInfo.runOnUiThread(new AvatarLoadTask(this, userLogo));

            JSONArray jsonArray = object.getJSONArray("userTag");

            // Only the first two tags are used, one per label, and any further tags are ignored.
            // With fewer than two entries, getJSONObject throws and the tag checks below are
            // skipped.
            for (int i = 0; i < 2; i++) {

                JSONObject job = jsonArray.getJSONObject(i);
                String tagName = job.getString("tagName");
                talentsInfo.userTagLabels.get(i).setText("#" + tagName);

            }

            // A label reading "#" or "#null" means its tag was empty or a JSON null, so that
            // single label is hidden.
            if (talentsInfo.userTagLabels.get(0).getText().toString().equals("#")
                    || talentsInfo.userTagLabels.get(0).getText().toString().equals("#null")) {
                talentsInfo.userTagLabels.get(0).setVisibility(View.GONE);
            }

            if (talentsInfo.userTagLabels.get(1).getText().toString().equals("#")
                    || talentsInfo.userTagLabels.get(1).getText().toString().equals("#null")) {
                talentsInfo.userTagLabels.get(1).setVisibility(View.GONE);
            }

            // The whole tag row is hidden only when both labels are exactly "#". Labels reading
            // "#null" are hidden one by one but leave the row visible.
            if (talentsInfo.userTagLabels.get(0).getText().toString().equals("#")
                    && talentsInfo.userTagLabels.get(1).getText().toString().equals("#")) {
                TextView tagLayout = (TextView) talentsInfo.findViewById(R.id.tag_layout);
                tagLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
