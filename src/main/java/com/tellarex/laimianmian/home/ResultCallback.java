package com.tellarex.laimianmian.home;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Closes the filter popup before passing the response to owner.showJobListPopup, so the popup closes
 * even if parsing fails.
 */
class ResultCallback extends StringCallback {
    final JobSearchFragment owner;

    ResultCallback(JobSearchFragment owner) {
        this.owner = owner;
    }

    public void parseResult(String response) {
        owner.filterPopup.dismiss();
        owner.showJobListPopup(response);
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        parseResult(response);
    }
}
