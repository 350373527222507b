/*
 * Handles the reply to saving a job description from JobManageRealeaseJobDescribe. On code "0", it
 * stores the job id from the reply, keeps the submitted text in AppPrefs, and closes the screen.
 * Any other code shows a failure toast.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveJobDescribeCallback extends StringCallback {
    SaveJobDescribeCallback(JobManageRealeaseJobDescribe activity, String describeText) {
        this.activity = activity;
        this.describeText = describeText;
    }

    final JobManageRealeaseJobDescribe activity;
    /**
     * The text that was sent, held here because the reply carries only the job id.
     */
    final String describeText;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleSaveResult(response);
    }
    public void handleSaveResult(String response){
        Log.e("保存职位描述的回调",response);
        try {
            JSONObject saveDesObject = new JSONObject(response);
            if (saveDesObject.getString("code").equals("0")) {
                JSONObject bodyObj = saveDesObject.getJSONObject("body");
                // A missing jobId throws before anything is stored, so neither the id nor the
                // description is saved.
                String jobIdString = bodyObj.getString("jobId");
                AppPrefs.setRealeaseJobId(activity, jobIdString);
                Toast.makeText(activity, "保存职位描述成功", Toast.LENGTH_SHORT).show();
                // The description is stored only after the server accepts it, so a failed save
                // keeps the older stored text.
                AppPrefs.setRealeaseJobDescribe(activity, describeText);
                activity.finish();
            }else {
                Toast.makeText(activity, "保存职位描述失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A JSON error shows no toast, and the screen stays open.
            e.printStackTrace();
        }
    }
}
