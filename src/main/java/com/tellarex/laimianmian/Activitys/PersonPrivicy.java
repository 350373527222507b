/*
 * Shows the privacy settings web page in the shared webview_layout screen, loading
 * ApiUrls.userPrivacy with the session token appended. onCreate wires the title, the back icon and
 * the page and chrome clients. It registers this activity under the script name android, so the
 * page can call closePage. The back key goes back in page history first, and onDestroy takes the
 * view out of the layout and destroys it.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;

/**
 * 隐私设置
 */
public class PersonPrivicy extends SignalBaseActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        webView = (WebView) findViewById(R.id.project_wv);
        ((TextView) findViewById(R.id.project_title)).setText("隐私设置");
        findViewById(R.id.project_back_iv).setOnClickListener(new ProjectInfoCloseListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Joined with no separator of its own, so userPrivacy must end where "token=" can follow
        // directly.
        webView.loadUrl(ApiUrls.userPrivacy + "token=" + AppPrefs.getToken(this));
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.setWebChromeClient(new PrivacyWebChromeClient(this));
    }

    /**
     * Called by the page as android.closePage(). Keep holds the method through code shrinking so
     * the script name still resolves.
     */
    @JavascriptInterface
    @Keep
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before destroy keeps the parent from holding a destroyed view.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no page history left, the key falls to the default handling, which leaves the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
