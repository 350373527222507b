/*
 * Keeps every link the page navigates to inside the same WebView.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseinfoWebViewClient extends WebViewClient {

    final BossBaseinfoActivity activity;

    BaseinfoWebViewClient(BossBaseinfoActivity activity) {
        this.activity = activity;
    }

    // 如果不做以下重写，会弹系统自带的浏览器
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 当有新连接时，使用当前的 WebView
        view.loadUrl(url);
        // Returning true after loadUrl marks the navigation as handled, so the default handling
        // does not also act on it.
        return true;
    }
}
