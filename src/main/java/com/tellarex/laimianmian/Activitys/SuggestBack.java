/*
 * Opens the feedback page ApiUrls.opinion in a WebView, with the saved token appended to the URL.
 * loadExtras must run before initWebView because the URL is built from the token it reads. The
 * page can close the screen through android.closePage(), the back key walks the web history, and
 * onDestroy releases the WebView.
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

public class SuggestBack extends SignalBaseActivity {

    private WebView webView;
    private String status, jobId, token;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        webView = (WebView) findViewById(R.id.project_wv);
        loadExtras();
        initWebView();
    }

    private void initWebView() {
        String baseUrl = ApiUrls.opinion;
        // Only the token is appended; for example, token "abc" gives base + "token=abc", so
        // opinion must already end in "?" or "&".
        String realUrl = baseUrl + "token=" + token;//拼接url地址
        // 配置JS等
        WebSettings settings = webView.getSettings();
        // 允许使用javascript
        settings.setJavaScriptEnabled(true);
        // Unlike the other web screens, no zoom, wide viewport or cache mode is set here, so
        // WebView defaults apply to those.
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        webView.loadUrl(realUrl);
        webView.addJavascriptInterface(this, "android");

        webView.setWebViewClient(new SuggestBackWebViewClient(this));
        webView.setWebChromeClient(new SuggestBackWebChromeClient(this));
    }

    private void loadExtras() {
        status = getIntent().getStringExtra("status");
        jobId = getIntent().getStringExtra("jobId");
        prefs = getSharedPreferences(
                "Allapp", Context.MODE_APPEND);
        // Falls back to "" when no token is saved, which produces "token=" in the URL.
        token = prefs.getString("token", "");
    }

    @JavascriptInterface
    @Keep
    public void closePage() {
        finish();

    }

    //退出页面时销毁其中的组件
    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, detaches the view before destroy(), then nulls the
        // field so this runs only once.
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
    //对安卓物理键位改造
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves through the page history while any exists; otherwise it falls through
        // and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 设置返回键网页返回不退出APP
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
