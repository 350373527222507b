package com.tellarex.laimianmian.home;

import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Response handler for the history list request.
 */
class InterviewListCallback extends StringCallback {
    final HistoryListFragment owner;

    InterviewListCallback(final HistoryListFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * Parses the body and hands the result to updateList before loading stops.
     */
    public void handleResponse(final String response) {
        // The screen may be closed before the answer comes; then there is nothing to show it on.
        if (owner.getActivity() == null) return;
        owner.updateList(owner.parseList(response));
        owner.stopLoading();
    }

    /**
     * On failure it stops loading, shows the empty view and a short toast. The stack trace is
     * only printed.
     */
    public void onError(final Call call, final Exception e) {
        e.printStackTrace();
        // The screen may be closed before the answer comes; then there is nothing to show it on.
        if (owner.getActivity() == null) return;
        owner.stopLoading();
        owner.showEmpty();
        Toast.makeText(owner.getActivity(), 0x7f080027, Toast.LENGTH_SHORT).show();
    }

    public void onResponse(final String response) {
        handleResponse(response);
    }
}
