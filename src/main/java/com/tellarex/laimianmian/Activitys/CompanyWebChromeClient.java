/*
 * Chrome client for the company web view. Its onReceivedTitle body is empty, so page titles are
 * not used.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CompanyWebChromeClient extends WebChromeClient
{
    final JobInfoPage_ComInfo activity;

    CompanyWebChromeClient(JobInfoPage_ComInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
    }
}
