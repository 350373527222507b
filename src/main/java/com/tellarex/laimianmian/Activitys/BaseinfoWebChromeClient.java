/*
 * Routes WebView file-chooser requests in BossBaseinfoActivity to the activity's own image
 * chooser.
 */
package com.tellarex.laimianmian.Activitys;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseinfoWebChromeClient extends WebChromeClient {

    final BossBaseinfoActivity activity;

    BaseinfoWebChromeClient(BossBaseinfoActivity activity) {
        this.activity = activity;
    }

    // For Android >= 5.0
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is stored on the activity before openImageChooser runs, so it is already in
        // place when the chooser starts. Returning true tells WebView that this client handles the
        // request and will invoke the callback.
        activity.filePathCallbacks = filePathCallback;
        activity.openImageChooser();
        return true;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
