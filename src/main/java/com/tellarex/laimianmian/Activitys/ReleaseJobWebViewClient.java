/*
 * Keeps navigation in the ReleaseJobActivity WebView: every URL the page tries to open is loaded
 * into the same view, and returning true marks it handled.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReleaseJobWebViewClient extends WebViewClient {
    final ReleaseJobActivity activity;

    ReleaseJobWebViewClient(ReleaseJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
