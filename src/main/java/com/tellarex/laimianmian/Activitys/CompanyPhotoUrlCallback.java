/*
 * Shows the stored company photo from the reply's body.imgUrl. It hides the hint text when a URL
 * is present and posts a PhotoUrlDisplayRunnable to the UI thread to draw the image into the photo
 * view.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class CompanyPhotoUrlCallback extends StringCallback {

    final CompanyPhotoActivity activity;

    CompanyPhotoUrlCallback( CompanyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optJSONObject returns null when body is missing; the next line then throws a
            // NullPointerException, which the broad catch below prints.
            JSONObject body = object.optJSONObject("body");
            String imgUrl = body.optString("imgUrl");
            if (imgUrl != null && !imgUrl.equals("")) {
                activity.hintText.setVisibility(View.GONE);
            }
            // This runs even when imgUrl is empty; only the hint's visibility depends on the URL.
            activity.runOnUiThread(new PhotoUrlDisplayRunnable(this, imgUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String o) {
        handleResponse(o);
    }
}
