/*
 * WebChromeClient for MyWallet whose onReceivedTitle does nothing, so this client ignores page
 * titles.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WalletWebChromeClient extends WebChromeClient {
    final MyWallet activity;

    WalletWebChromeClient(MyWallet activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
