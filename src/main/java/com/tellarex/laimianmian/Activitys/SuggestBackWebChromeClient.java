/*
 * WebChromeClient for the SuggestBack screen whose onReceivedTitle override does nothing, so page
 * titles received by the WebView are ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SuggestBackWebChromeClient extends WebChromeClient {
    final SuggestBack activity;

    SuggestBackWebChromeClient(SuggestBack activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
