/*
 * Hosts a web page in a WebView, lets that page close the screen, and answers the page's file
 * requests with images picked from other apps. initData reads token, resumeId and comId from the
 * "Allapp" preferences. setupWebView appends those values as query parameters to
 * ApiUrls.bossMessage, loads the page and exposes this activity to JavaScript as "android".
 * openImageChooser and onActivityResult share request code 1001 and answer whichever pending file
 * callback is set. A back press first walks back through the page history, and onDestroy tears the
 * WebView down.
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

import java.io.File;

public class BossBaseinfoActivity extends SignalBaseActivity{

    /**
     * Filled once in initData; a missing key gives 0 for the ids and an empty token.
     */
    private int resumeId;
    private int comId;
    private String token;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bossinfo);

        initData();

        setupWebView();
    }

    private WebView webView;

    /**
     * Must run before setupWebView, which needs both these values and the webView field.
     */
    private void initData() {
        preferences = getSharedPreferences("Allapp", Context.MODE_APPEND);

        token = preferences.getString("token", "");
        resumeId = preferences.getInt("resumeId", 0);
        comId = preferences.getInt("comId", 0);

        webView = (WebView) findViewById(R.id.boss_info);
    }


    private void setupWebView() {

        // Values are joined as they are. For token abc, resumeId 5 and comId 7, this appends
        // token=abc&resumeId=5&comId=7 to ApiUrls.bossMessage.
        String url = ApiUrls.bossMessage + "token=" + token + "&resumeId=" + resumeId + "&comId=" + comId;

        WebSettings settings = webView.getSettings();

        // JavaScript must be on for the page and for the android interface. Wide viewport with
        // overview mode fits the page to the screen width. Zoom works by gesture, with the
        // on-screen zoom buttons hidden.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        webView.loadUrl(url);

        // Page scripts can call android.closePage(); only methods marked @JavascriptInterface are
        // reachable from the page.
        webView.addJavascriptInterface(this, "android");

        webView.setWebViewClient(new BaseinfoWebViewClient(this));

        webView.setWebChromeClient(new BaseinfoWebChromeClient(this));
    }

    @JavascriptInterface
    @Keep
    public void closePage() {
        this.finish();
    }

    /**
     * Two pending answers for the page's file chooser: filePathCallbacks takes an array of Uris
     * and filePathCallback takes a single Uri. Each one is nulled right after it is answered, so a
     * request is answered at most once.
     */
    ValueCallback filePathCallbacks;
    private ValueCallback filePathCallback;

    /**
     * Offers any app that returns image content. Package-private and final; the pick comes back
     * through onActivityResult under code 1001.
     */
    final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data (the picker was cancelled) answers the pending callback with no
        // file, so the page can open the chooser again.
        if (1001 == requestCode) {
            // Nothing happens unless one of the two callbacks is waiting.
            if (null != filePathCallback || null != filePathCallbacks) {
                Uri result = null;
                if (null != data) {
                    Uri uri = data.getData();
                    // The single-Uri answer uses the string form of the returned Uri as a file
                    // path and wraps it back with Uri.fromFile.
                    File file = new File(String.valueOf(uri));

                    result = Uri.fromFile(file);
                }

                if (null != filePathCallback) {
                    if (null != data) {
                        filePathCallback.onReceiveValue(result);
                    } else {
                        // With no data, the single callback receives cameraUri, which may be null.
                        filePathCallback.onReceiveValue(cameraUri);
                    }
                    filePathCallback = null;
                } else if (null != filePathCallbacks) {
                    Uri[] results = null;
                    if (null == data) {
                        // Without data, the array holds only cameraUri, or the answer is null if
                        // cameraUri is null.
                        results = null == cameraUri ? null : new Uri[]{cameraUri};
                    } else {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();

                        // A multiple pick arrives as ClipData, one Uri per item. A non-empty data
                        // string then replaces that array with one Uri. For example, three clip
                        // items and no data string give three Uris; with a data string present,
                        // the result is one Uri.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                        if (!TextUtils.isEmpty(dataString)) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    // A null answer tells the WebView that nothing was chosen.
                    if (null == results) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    } else {
                        filePathCallbacks.onReceiveValue(results);
                        filePathCallbacks = null;
                    }
                }
            }
        }
    }

    /**
     * The fallback answer for either callback when the picker returns no data.
     */
    private Uri cameraUri;

    @Override
    protected void onDestroy() {
        // The WebView is blanked and its history cleared first. It is then removed from its
        // parent, because WebView.destroy expects a view that is already out of the hierarchy.
        // Finally the field is nulled.
        if ( webView != null ){
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // While the WebView has history, the back key goes to the previous page. At the first page
        // it falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            isHandled = true;
        }
        else {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

}
