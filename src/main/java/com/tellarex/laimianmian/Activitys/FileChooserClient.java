/*
 * WebChromeClient for WeijianliActivity that routes a page's file input to the activity's own
 * chooser.
 */
package com.tellarex.laimianmian.Activitys;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserClient extends WebChromeClient {

    final WeijianliActivity activity;

    FileChooserClient(WeijianliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        // The callback is stored before the chooser opens, so the activity can later deliver the
        // picked files to it. Returning true tells WebView that the request is being handled.
        activity.uploadCallbackArray = filePathCallback;

        activity.openFileChooser();
        return true;
    }
}
