/*
 * WebChromeClient for ReleaseJobActivity whose onReceivedTitle override does nothing, so page
 * titles received by the WebView are ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReleaseJobWebChromeClient extends WebChromeClient {
    final ReleaseJobActivity activity;

    ReleaseJobWebChromeClient(ReleaseJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
