/*
 * Chrome client for the boss-info web view. Its onReceivedTitle body is empty, so page titles are
 * not used.
 */
package com.tellarex.laimianmian.Activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BossInfoWebChromeClient extends WebChromeClient
{
    final JobInfo_BossInfo activity;

    BossInfoWebChromeClient(JobInfo_BossInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
    }
}
