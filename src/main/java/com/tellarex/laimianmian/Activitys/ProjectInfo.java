package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

/**
 WebView显示网页
 */
public class ProjectInfo extends Activity {
    private String projectUrl;
    private String projectName;
    private WebView webView;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Made visible in onCreate before loading starts; no method in this class hides it again.
     */
    RelativeLayout loadingLayout;

    private void initWebView() {
        // 配置WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);// 当加载的网页需要重新计算meta值和展示时（被放大或者缩小）调用
        settings.setLoadWithOverviewMode(true);// 当页面被加载时允许WebView缩放至适合屏幕的大小
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//显示放大缩小
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setDomStorageEnabled(true);// 保存一个文件系统来支持DOM storage API
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setAppCacheEnabled(true);                                    // 启用或禁用应用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);                    // 默认的缓存使用模式
        settings.setAllowFileAccess(true);                                    //允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);            // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);                            // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");                        // 设置编码格式
        // Public methods marked @JavascriptInterface, here only closePage, become callable from
        // page scripts as android.closePage(); @Keep stops code shrinkers from removing or
        // renaming a method that only scripts call.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(projectUrl);

        webView.setWebViewClient(new ProjectInfoWebViewClient(this));
        webView.setWebChromeClient(new ProjectInfoWebChromeClient(this));
    }

    @JavascriptInterface
    @Keep
    public void closePage() {
        finish();
    }
//退出页面时销毁其中的组件
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // A blank page is loaded and the history cleared to stop the current page. The view is
            // then detached from its parent so destroy() does not leave a dead view in the layout.
            // Setting the field to null keeps this teardown from running twice.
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
        // Back goes to the previous web page only when history exists; otherwise default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 设置返回键网页返回不退出APP
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        projectUrl = "http://" + getIntent().getStringExtra("projectPath");
        projectName = getIntent().getStringExtra("projectName");
        webView = (WebView) findViewById(R.id.project_wv);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        loadingLayout.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.project_back_iv);
        backButton.setOnClickListener(new ProjectInfoCloseListener(this));
        titleText = (TextView) findViewById(R.id.project_title);
        titleText.setText(projectName);
        initWebView();//    设置WebView，并加载页面。
    }
}
