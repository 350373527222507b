/*
 * WebChromeClient for EditJobActivity whose title callback does nothing, so page titles received
 * by the web view are ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JobWebChromeClient extends WebChromeClient {
    final EditJobActivity activity;

    JobWebChromeClient(EditJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
