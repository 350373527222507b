package com.tellarex.laimianmian.home;

import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;

/**
 * One instance per request. requestType is set before onResponse and is passed on as the type for
 * parsing and placement.
 */
class ListRequestCallback extends StringCallback {
    final InviteListFragment owner;
    String requestType;
    final int round;

    ListRequestCallback(InviteListFragment fragment) {
        this.owner = fragment;
        this.round = fragment.round;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        // The screen may be closed before the answer comes; then there is nothing to show it on.
        if (owner.getActivity() == null) return;
        owner.stopLoading();
        // The error path does not call onDataLoaded, so answeredCount is not advanced for this
        // request.
        owner.showEmpty();
        Toast.makeText(owner.getActivity(), R.string.network_error_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String res) {
        // The items were cleared for a later reload, so an answer to an earlier one is dropped;
        // so is an answer that comes after the screen was closed.
        if (round != owner.round || owner.getActivity() == null) {
            return;
        }
        List list = owner.parseList(res, requestType);
        owner.onDataLoaded(list, requestType);
    }

    @Override
    public String parseNetworkResponse(okhttp3.Response response) throws IOException {
        // The library runs parseNetworkResponse before onResponse, so requestType is already set
        // when handleResponse reads it.
        requestType = response.request().tag().toString();
        return super.parseNetworkResponse(response);
    }
}
