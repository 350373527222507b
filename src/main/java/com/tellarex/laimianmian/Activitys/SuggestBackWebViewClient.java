/*
 * Keeps navigation in the SuggestBack WebView: every URL the page tries to open is loaded into the
 * same view, and returning true marks it handled.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SuggestBackWebViewClient extends WebViewClient {
    final SuggestBack activity;

    SuggestBackWebViewClient(SuggestBack activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
