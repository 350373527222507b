/*
 * Keeps link navigation inside the same WebView. Every requested URL is loaded into that view, and
 * true is returned so no other handler takes the link.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JobWebViewClient extends WebViewClient {
    final EditJobActivity activity;

    JobWebViewClient(EditJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
