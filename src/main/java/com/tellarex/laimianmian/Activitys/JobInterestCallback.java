/*
 * When the interest request returns any response, closes the page's actionPopup and shows a
 * success toast without reading the body. Failures do nothing, so the popup stays open.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class JobInterestCallback extends StringCallback {
    final JobInfoPage page;

    JobInterestCallback(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    public void handleInterestResult(String response) {
        page.actionPopup.dismiss();
        Toast.makeText(page, "感兴趣成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleInterestResult(response);
    }
}
