/*
 * String callback of a talent search: a successful reply goes through handleResponse into
 * TalentFragment's popups, while onError does nothing.
 */
package com.tellarex.laimianmian.home;

import com.zhy.http.okhttp.callback.StringCallback;

class TalentSearchCallback extends StringCallback{

    final TalentFragment fragment;

    TalentSearchCallback(TalentFragment fragment){
        super();
        this.fragment=fragment;
    }

    public void handleResponse(String response) {
        // Closes the filter popup before the response is handed over. Errors are ignored, so the
        // popup stays open after a failure.
        fragment.filterPopup.dismiss();
        fragment.showListPopup(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
