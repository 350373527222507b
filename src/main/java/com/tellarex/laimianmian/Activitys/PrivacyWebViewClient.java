/*
 * Keeps link navigation inside the PersonPrivicy web view. Every requested URL is loaded into the
 * same view, and returning true tells the WebView that this client has handled it.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final PersonPrivicy activity;

    PrivacyWebViewClient(PersonPrivicy personPrivicy) {
        activity = personPrivicy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
