/*
 * Click handler that turns the year, month and day picked in a date picker into a dash-joined
 * birth date. It posts that date, with the resume id, token and app version code, as one JSON
 * string under the form field "data", and BirthDateSaveCallback handles the reply. The one-element
 * arrays are read at click time, so values written into them after construction are seen.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

class BirthDateSaveListener implements View.OnClickListener {
  final MineTalentInfo activity;
  final String[] selectedYear;
  final ArrayList yearOptions;
  final String[] selectedMonth;
  final ArrayList monthOptions;
  final String[] selectedDay;
  final ArrayList dayOptions;
  final Map params;
  BirthDateSaveListener(MineTalentInfo activityIn, String[] yearIn, ArrayList yearListIn,
                        String[] monthIn, ArrayList monthListIn, String[] dayIn, ArrayList dayListIn,
                        Map paramsIn) {
    this.activity = activityIn;
    this.selectedYear = yearIn;
    this.yearOptions = yearListIn;
    this.selectedMonth = monthIn;
    this.monthOptions = monthListIn;
    this.selectedDay = dayIn;
    this.dayOptions = dayListIn;
    this.params = paramsIn;
  }
  @Override public void onClick(View v) {
    // A slot left null or empty falls back to the first option of its list, so an untouched picker
    // still yields a full date.
    if (selectedYear[0] == null || "".equals(selectedYear[0])){
      selectedYear[0] = (String) yearOptions.get(0);
    }
    if (selectedMonth[0] == null || "".equals(selectedMonth[0])){
      selectedMonth[0] = (String) monthOptions.get(0);
    }
    if (selectedDay[0] == null || "".equals(selectedDay[0])){
      selectedDay[0] = (String) dayOptions.get(0);
    }
    // Suffix characters are stripped with no zero padding, e.g. 1990年, 5月 and 3日 become 1990-5-3.
    String year = selectedYear[0].replace("年", "");
    String month = selectedMonth[0].replace("月", "");
    String day = selectedDay[0].replace("日", "");
    final String birthDate = year+"-"+month+"-"+day;
    params.put("resumeId", activity.resumeId);
    params.put("token", activity.token);
    params.put("birthDate", birthDate);
    params.put("version", "" + AppPrefs.getVersionCode(activity));
    String paramsWrapper = activity.gson.toJson(params);
    OkHttpUtils.post()
            .url(ApiUrls.updateResumeBirthday)
            .addParams("data", paramsWrapper)
            .build()
            .execute(new BirthDateSaveCallback(this, birthDate));
  }
}
