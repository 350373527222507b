/*
 * Hosts the web page for writing a short resume in a WebView. onCreate reads the token and
 * resumeId from the "Allapp" preferences, then loads the page with both in the URL. It also
 * exposes this activity to the page's JavaScript as "android", so the page can close the screen
 * and record the edit status. Image picks started through openFileChooser return in
 * onActivityResult, which passes the result to the waiting WebView callback. The back key steps
 * back through the WebView history before leaving the screen, and onDestroy takes the WebView
 * apart.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;

/*
 这个页面是 写微简历 的页面
 */
public class WeijianliActivity extends SignalBaseActivity {

    private WebView webView;
    private SharedPreferences prefs;
    private String token;
    private int resumeId;
    /**
     * This URI is sent to a waiting callback when the picker returns no intent.
     */
    private Uri pendingImageUri;
    /**
     * Callback that receives a single URI. onActivityResult serves it before uploadCallbackArray
     * and clears it after one delivery.
     */
    private ValueCallback uploadCallback;

    private void initWebView(){

        // The token is added right after ApiUrls.writeResumeBk, and resumeId follows as a further
        // query parameter. The defaults, an empty token and resumeId 0, are sent unchanged.
        String url = ApiUrls.writeResumeBk + token+"&resumeId="+resumeId;
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both for the page itself and for the "android" bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // The page calls closePage, editStatusFailure and editStatusSucess through the "android"
        // object. Only methods marked @JavascriptInterface can be reached from the page.
        webView.addJavascriptInterface(this,"android");
        webView.setWebViewClient(new WeijianliUrlClient(this));
        webView.setWebChromeClient(new FileChooserClient(this));
    }

    /**
     * Opens the system content picker, limited to images. The choice comes back to
     * onActivityResult under REQUEST_FOR_FILE.
     */
    final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_FOR_FILE);
    }



    private void initViews(){
        webView = (WebView) findViewById(R.id.weijianli_webview);
        // Reads the same "Allapp" store that ZhiweiWeishipin uses. token defaults to an empty
        // string and resumeId to 0.
        prefs = getSharedPreferences("Allapp", Context.MODE_APPEND);
        token = prefs.getString("token", "");
        resumeId = prefs.getInt("resumeId", 0);
    }


    /**
     * Called from the page's JavaScript to close this screen.
     */
    @JavascriptInterface
    @Keep
    public void closePage(){
        this.finish();
    }

    /**
     * Stores edit status "1" when the page reports a failure. editStatusSucess below stores "0".
     */
    @JavascriptInterface
    @Keep
    public void editStatusFailure(){
        AppPrefs.setEditStatus(WeijianliActivity.this,"1");
    }

    @JavascriptInterface
    @Keep
    public void editStatusSucess(){
        AppPrefs.setEditStatus(WeijianliActivity.this,"0");
    }

    /**
     * Callback that receives an array of URIs. onActivityResult uses it only when uploadCallback
     * is null.
     */
    ValueCallback uploadCallbackArray;
    private static final int REQUEST_FOR_FILE = 1001;

    /**
     * Hands the picked image to whichever WebView callback is waiting, then nulls it so each
     * callback gets exactly one delivery. When the intent is null (the chooser was cancelled), the
     * callback gets pendingImageUri, or null when there is none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 当选取文件时，requestCode == REQUEST_FOR_FILE
        if (requestCode == REQUEST_FOR_FILE && (uploadCallback != null || uploadCallbackArray != null)) {
            Uri result = null;
            if (intent != null) {
                //这里是处理文件
                result = intent.getData();
            }
            if (uploadCallback != null) {
                if (intent != null) {
                    uploadCallback.onReceiveValue(result);
                } else {
                    uploadCallback.onReceiveValue(pendingImageUri);
                }
                uploadCallback = null;
            } else if (uploadCallbackArray != null){
                Uri[] results = null;
                if (intent == null) {
                    results = pendingImageUri == null ? null : new Uri[]{pendingImageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();

                    // Several picked items arrive as ClipData, one URI for each item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // The data string is checked last, so it wins over ClipData. For example, two
                    // clip items plus a data string give an array holding one element.
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                // Both branches deliver once and then clear the field, so a later result cannot
                // reach a callback that was already served.
                if (results == null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                } else {
                    uploadCallbackArray.onReceiveValue(results);
                    uploadCallbackArray = null;
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_weijianli);
        initViews();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        if (webView!=null){
            // Blanks the page and clears its history before the WebView is detached from its
            // parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }


        super.onDestroy();
    }



    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when the WebView cannot go back does the
        // key reach the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键时的操作
            webView.goBack(); //后退
            return true;    //已处理
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }


}
