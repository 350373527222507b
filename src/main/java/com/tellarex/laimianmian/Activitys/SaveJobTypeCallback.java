/*
 * Handles the reply to saving a chosen job type on JobManageReleaseJobSelectJobType. On code "0",
 * the returned job id and the chosen type are written to AppPrefs, the screen closes, and a toast
 * confirms. The type is stored as both the job type and the job name.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveJobTypeCallback extends StringCallback {
    SaveJobTypeCallback(JobManageReleaseJobSelectJobType host, String jobType) {
        this.host = host;
        this.jobType = jobType;
    }

    final JobManageReleaseJobSelectJobType host;
    /**
     * The type text that was sent, used after the reply because the reply carries only the job id.
     */
    final String jobType;

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleSaveJobType(response);
    }
    public void handleSaveJobType(String response){
            try {
                JSONObject saveRsObject = new JSONObject(response);
                // Other codes are ignored silently; the screen stays open with no message.
                if (saveRsObject.getString("code").equals("0")) {
                    JSONObject bodyObj = saveRsObject.getJSONObject("body");
                    String jobIdString = bodyObj.getString("jobId");
                    AppPrefs.setRealeaseJobId(host, jobIdString);
                    // finish only schedules the close, so the preference writes and the toast
                    // below still run.
                    host.finish();
                    AppPrefs.setRealeaseJobType(host, jobType);
                    AppPrefs.setRealeaseJobName(host, jobType);
                    Toast.makeText(host, "保存职位类型成功", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
