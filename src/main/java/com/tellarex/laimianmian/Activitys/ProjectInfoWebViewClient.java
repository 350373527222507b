/*
 * Keeps link navigation inside the ProjectInfo WebView by loading each requested URL itself, and
 * hides the activity's loading layout once any page finishes loading.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProjectInfoWebViewClient extends WebViewClient {

    final ProjectInfo activity;

    ProjectInfoWebViewClient(ProjectInfo activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the load was handled here, by the loadUrl call above.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingLayout.setVisibility(View.GONE);
    }

}
