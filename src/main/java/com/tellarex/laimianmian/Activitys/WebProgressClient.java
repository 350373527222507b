/*
 * WebChromeClient for WebViewActivity that receives load progress from 0 to 100 and title changes;
 * the title is ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress text is built but not shown anywhere
        if (newProgress < 100) {
            // Both branches build the same percent text, for example "45%" at progress 45.
            String progress = newProgress + "%";
        } else if (newProgress == 100) {
            String progress = newProgress + "%";
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
