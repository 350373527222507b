/*
 * Opens the job release page in a WebView. onCreate reads the "status" and "jobId" extras,
 * loadToken reads the saved token from the "Allapp" preferences, and initWebView appends all three
 * as query parameters to ApiUrls.jobRelease and loads the result. loadToken must run before
 * initWebView because the URL is built from the token. The page can close the screen through
 * android.closePage(), the back key walks the web history, and onDestroy releases the WebView.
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

/**
 * 发布工作
 * WebView显示网页 支持JS
 */

public class ReleaseJobActivity extends SignalBaseActivity {
    private WebView webView;
    private String status, token;
    private int jobId;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        status = getIntent().getStringExtra("status");
        // Defaults to 0 when the extra is absent, and 0 is then sent as jobId=0.
        jobId = getIntent().getIntExtra("jobId", 0);
        webView = (WebView) findViewById(R.id.project_wv);
        loadToken();
        initWebView();
    }


    private void loadToken() {
        prefs = getSharedPreferences("Allapp",
                Context.MODE_APPEND
        );
        // Falls back to "" when no token is saved, which produces "token=" in the URL.
        token = prefs.getString("token", "");
    }


    @JavascriptInterface
    @Keep
    public void closePage() {
        finish();
    }

    @Override
    //对安卓物理键位改造
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history while there is any; only then does the key fall
        // through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 设置返回键网页返回不退出APP
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出页面时销毁其中的组件
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Same teardown as the other web screens: blank the page, clear history, detach from
            // the parent, destroy, then null the field so it cannot run twice.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void initWebView() {
        String baseUrl = ApiUrls.jobRelease;
        //拼接url地址
        String realUrl = baseUrl + "token=" + token + "&status=" + status + "&jobId=" + jobId;
        // 配置JS等
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);                                // 允许使用javascript
        settings.setUseWideViewPort(true);                                  // 当加载的网页需要重新计算meta值和展示时（被放大或者缩小）调用
        settings.setLoadWithOverviewMode(true);                             // 当页面被加载时允许WebView缩放至适合屏幕的大小
        settings.setSupportZoom(true);                                      // 支持缩放
        settings.setBuiltInZoomControls(true);                              // 显示放大缩小
        settings.setDisplayZoomControls(false);                             // 隐藏缩放控件
        settings.setDomStorageEnabled(true);                                // 保存一个文件系统来支持DOM storage API
        settings.setAllowFileAccess(true);                                  // 设置可以访问文件
        settings.setAppCacheEnabled(true);                                    // 启用或禁用应用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);                    // 默认的缓存使用模式
        settings.setAllowFileAccess(true);                                    //允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);            // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);                            // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");                        // 设置编码格式
        webView.loadUrl(realUrl);
        // Exposes closePage to the page as android.closePage(), so the page can end this activity.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new ReleaseJobWebViewClient(this));
        webView.setWebChromeClient(new ReleaseJobWebChromeClient(this));
    }

}
