/*
 * Parses the company-details reply for JobManageReleaseJob and, when "code" is "0", shows the
 * company's short name in that screen's comInfoText view. A failure toast appears for any other
 * code.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoCallback extends StringCallback {
    CompanyInfoCallback(JobManageReleaseJob activity) {
        this.activity = activity;
    }

    final JobManageReleaseJob activity;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleCompanyInfo(response);
    }
    public void handleCompanyInfo(String response){
        Log.e("发布职位  公司信息",response);
        try {
            JSONObject companyObject = new JSONObject(response);
            if (companyObject.getString("code").equals("0")) {
                JSONObject bodyObj = companyObject.getJSONObject("body");
                // All three body fields are read before any view is touched, so if any one key is
                // absent, JSONException skips the update entirely.
                String companyName = bodyObj.getString("shortName");
                String industryName = bodyObj.getString("industry");
                String employeeScale = bodyObj.getString("scale");
                activity.comInfoText.setText(companyName);
            }else {
                Toast.makeText(activity, "获取公司信息失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Bad JSON leaves comInfoText unchanged and only prints the trace.
            e.printStackTrace();
        }
    }
}
