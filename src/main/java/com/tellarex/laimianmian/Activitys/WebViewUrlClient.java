/*
 * Keeps navigation inside WebViewActivity's WebView: each requested URL is loaded into the same
 * view. Returning true stops WebView from handling the URL any other way.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
