/*
 * Hosts a web page for editing or viewing one job inside a WebView. onCreate reads the job id and
 * status from the launching intent and the saved token from the "Allapp" preferences, then builds
 * the page URL from them, so loadParams must run before initWebView. The page can close the screen
 * by calling closePage through the JavaScript bridge. Back presses walk the WebView history before
 * leaving, and onDestroy tears the WebView down.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;

public class EditJobActivity extends SignalBaseActivity {
    private WebView webView;
    private SharedPreferences prefs;
    private String status;
    private String jobId;
    private String token;
    private void initWebView() {
        // Query values are concatenated as they are onto ApiUrls.jobDetail; with no saved token
        // the token parameter is sent empty.
        String url = ApiUrls.jobDetail + "token=" + token + "&status=" + status + "&id=" + jobId;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // Exposes this activity to page scripts under the name "android", so the page reaches
        // closePage as window.android.closePage().
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new JobWebViewClient(this));
        webView.setWebChromeClient(new JobWebChromeClient(this));
    }

    private void loadParams(){
        status = getIntent().getStringExtra("status");
        jobId = getIntent().getStringExtra("jobId");
        prefs = getSharedPreferences("Allapp", Context.MODE_APPEND);
        token = prefs.getString("token", "");
    }

    @Keep
    @JavascriptInterface
    public void closePage(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_job);
        webView = (WebView) findViewById(R.id.job_make_webview);
        loadParams();
        initWebView();

    }

    @Override
    protected void onDestroy() {
        // Blanks the page and its history, detaches the WebView from its parent, then destroys it,
        // since destroy is meant for a WebView that is no longer attached to a window.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only when there is none does the default handling
        // finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
