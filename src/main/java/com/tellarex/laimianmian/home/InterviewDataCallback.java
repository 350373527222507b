package com.tellarex.laimianmian.home;

import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class InterviewDataCallback extends StringCallback {
    final InterviewListFragment owner;

    InterviewDataCallback(final InterviewListFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * A null parse result, from a bad or empty body, ends up as the empty view.
     */
    public void handleResponse(final String response) {
        // The screen may be closed before the answer comes; then there is nothing to show it on.
        if (owner.getActivity() == null) return;
        owner.showInterviews(owner.parseInterviews(response));
        owner.stopRefreshing();
    }

    /**
     * On failure the refresh stops, the empty view is shown and a short toast appears.
     */
    public void onError(final Call call, final Exception e) {
        e.printStackTrace();
        // The screen may be closed before the answer comes; then there is nothing to show it on.
        if (owner.getActivity() == null) return;
        owner.stopRefreshing();
        owner.showEmpty();
        Toast.makeText(owner.getActivity(), 0x7f080027, Toast.LENGTH_SHORT).show();
    }

    public void onResponse(final String response) {
        handleResponse(response);
    }
}
