package com.tellarex.laimianmian.home;

import com.b.a.ao;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Closes the filter popup before passing the response to owner.parseJobList, so the popup closes
 * even if parsing fails.
 */
class ResultCallback extends StringCallback {
    final JobSearchFragment owner;

    ResultCallback(JobSearchFragment owner) {
        this.owner = owner;
    }

    public void parseResult(String response) {
        owner.filterPopup.dismiss();
        owner.parseJobList(response);
    }

    @Override
    public void onError(ao call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        parseResult((String) response);
    }
}
