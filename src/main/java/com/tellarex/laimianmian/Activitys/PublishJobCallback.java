/*
 * Handles the reply to publishing a job from JobManageReleaseJob. On code "0", it shows a success
 * toast and closes the screen. When the screen was editing an existing job, it also closes the
 * JobInfoPage instance that led there. A network failure shows a toast asking the user to check
 * the network.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PublishJobCallback extends StringCallback {
    PublishJobCallback(JobManageReleaseJob activity) {
        this.activity = activity;
    }

    final JobManageReleaseJob activity;

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "发布职位失败，请检查网络", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handlePublishResponse(response);
    }
    public void handlePublishResponse(String result){
            try {
                JSONObject publishObject = new JSONObject(result);
                // Non-zero codes give no feedback, and the screen stays open.
                if (publishObject.getString("code").equals("0")) {
                    Toast.makeText(activity, "发布职位成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    // A non-empty jobId marks an edit of an existing job; a null or empty jobId
                    // means a new job, and JobInfoPage is left alone.
                    if (activity.jobId != null && !activity.jobId.equals("")) {
                        // Closes the job detail page that started the edit, so the user does not
                        // land back on outdated details.
                        JobInfoPage.instance.finish();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
