/*
 * WebViewClient for WebViewActivity with empty page start and page finish hooks. Pages therefore
 * load as they would with a plain WebViewClient.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageStateClient extends WebViewClient {

    final WebViewActivity activity;

    WebPageStateClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
