package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.signal.UrlCallback;

class CompanyResultCallback implements UrlCallback {

    final CompanyInfoActivity activity;

    CompanyResultCallback(CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        // Hands the ready URL to saveLogo on the activity.
        activity.saveLogo(url);
    }
}
