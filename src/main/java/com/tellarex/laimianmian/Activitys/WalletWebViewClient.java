/*
 * Loads every URL the MyWallet web view is asked to open into that same view, returning true so
 * the WebView treats the request as handled.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WalletWebViewClient extends WebViewClient {
    final MyWallet activity;

    WalletWebViewClient(MyWallet activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
