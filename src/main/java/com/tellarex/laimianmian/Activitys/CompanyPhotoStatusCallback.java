/*
 * Reads the server's upload status for the company photo. When body.isUpload is 0, it hides both
 * the camera and the album buttons so no new photo can be picked. If no company id is stored
 * either, the hint asks the user to complete the company information first. Network errors are
 * ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyPhotoStatusCallback extends StringCallback {
    final CompanyPhotoActivity activity;

    CompanyPhotoStatusCallback(CompanyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject body = object.getJSONObject("body");
            if (body.getInt("isUpload") == 0) {
                activity.cameraButton.setVisibility(View.GONE);
                activity.albumButton.setVisibility(View.GONE);
                // The hint text is replaced only when AppPrefs.getComId returns 0; any other id
                // keeps the existing text.
                if (AppPrefs.getComId(activity) == 0) {
                    activity.hintText.setText("请先完成公司信息");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String o) {
        handleResponse(o);
    }
}
