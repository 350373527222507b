/*
 * Keeps link navigation inside the company WebView and hides the activity's loading layout each
 * time a page finishes loading.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CompanyWebViewClient extends WebViewClient
{
    final JobInfoPage_ComInfo activity;

    CompanyWebViewClient(JobInfoPage_ComInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        // Returning true after loadUrl tells the WebView the load was handled here, so the URL is
        // not passed to another app.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
