/*
 * WebChromeClient for the ProjectInfo screen whose onReceivedTitle override does nothing, so page
 * titles received by the WebView are ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProjectInfoWebChromeClient extends WebChromeClient {
    final ProjectInfo activity;

    ProjectInfoWebChromeClient(ProjectInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
