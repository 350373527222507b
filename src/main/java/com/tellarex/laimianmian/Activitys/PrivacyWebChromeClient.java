/*
 * WebChromeClient for the PersonPrivicy web view whose onReceivedTitle does nothing, so this
 * client ignores page titles.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PrivacyWebChromeClient extends WebChromeClient {
    final PersonPrivicy activity;

    PrivacyWebChromeClient(PersonPrivicy personPrivicy) {
        activity = personPrivicy;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
