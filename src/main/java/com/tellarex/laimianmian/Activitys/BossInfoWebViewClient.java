package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside this WebView.
 */
class BossInfoWebViewClient extends WebViewClient
{
    final JobInfo_BossInfo activity;

    BossInfoWebViewClient(JobInfo_BossInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning true after loadUrl stops the system from passing the link to an outside
        // browser.
        webview.loadUrl(s);
        return true;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
