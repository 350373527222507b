/*
 * Shows the page named by the "linkUrl" extra in a WebView. The on-screen back button goes to
 * BackClickListener, and page events go to WebViewUrlClient and WebProgressClient. The hardware
 * back key walks the page history first, and onDestroy blanks, detaches and destroys the view.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

public class WebViewActivity extends BaseActivity {

    private String pageUrl;
    private ImageView backButton;
    private WebView webView;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        //要打开的链接
        pageUrl = getIntent().getStringExtra("linkUrl");

        //控件初始化
        webView = (WebView) findViewById(R.id.webView);
        backButton = (ImageView) findViewById(R.id.btn_web_back);
        //后退监听
        backButton.setOnClickListener(new BackClickListener(this));

        webSettings = webView.getSettings();

        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // An empty page and cleared history stop the current content. The view is then removed
            // from its parent before destroy(), since a WebView must be detached before it is
            // destroyed, and the field is set to null.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    //监听返回按钮的时候让WebView退回上页
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent keyEvent){
        // Consumes the back key only while the WebView has history to go back to; otherwise the
        // activity handles it as usual.
        if (keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,keyEvent);
    }

}
