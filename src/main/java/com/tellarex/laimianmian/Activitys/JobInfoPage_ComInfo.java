/*
 * Shows a company detail page in a WebView. onCreate looks up the WebView, then initData reads the
 * comId and userId intent extras and the saved token, shows the loading overlay and wires the back
 * button, and initWebView builds the query URL, configures the WebView and loads the page. Scripts
 * on that page can call closePage through the "android" bridge to end the activity. The back key
 * steps through web history before leaving the activity, and onDestroy tears the WebView down.
 * initData must run before initWebView because the URL is built from the fields initData fills.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;

public class JobInfoPage_ComInfo extends SignalBaseActivity {

	private WebView webView;
	private ImageView backButton;
	RelativeLayout loadingLayout;

	private String token;
	private String userId;
	private String comId;

	private SharedPreferences preferences;

	private void initData() {
		// A missing extra leaves these fields null, and string concatenation then writes the text
		// "null" into the URL.
		userId = this.getIntent().getStringExtra("userId");
		comId = this.getIntent().getStringExtra("comId");
		preferences = getSharedPreferences("Allapp", MODE_APPEND);
		// With no saved token the default is an empty string, so the query carries "token=" with
		// no value.
		token = preferences.getString("token", "");

		loadingLayout = (RelativeLayout) findViewById(R.id.Layout_loading);
		// The overlay is made visible here and nothing in this class hides it, so hiding is left
		// to the listeners and clients that receive this activity.
		loadingLayout.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(new CompanyBackClickListener(this));
	}

	private void initWebView() {
		// The parameters are appended straight after the base and are not URL-encoded. For
		// example, token abc, comId 7 and userId 3 give the base followed by
		// token=abc&comId=7&userId=3.
		String url = ApiUrls.companyDetail + "token=" + token + "&comId=" + comId + "&userId=" + userId ;
		// the token is left out of the log
		Log.e("职位详情", ApiUrls.companyDetail + "comId=" + comId + "&userId=" + userId);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.loadUrl(url);
		// Exposes this activity to page scripts as window.android. Only methods marked
		// @JavascriptInterface, here just closePage, can be called from the page.
		webView.addJavascriptInterface(this, "android");
		webView.setWebViewClient(new CompanyWebViewClient(this));
		webView.setWebChromeClient(new CompanyWebChromeClient(this));
	}
	
	@JavascriptInterface
	@Keep
	public void closePage() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_info_page);
		// The WebView must be found before initData and initWebView run, since initWebView
		// configures and loads it.
		webView = (WebView) findViewById(R.id.WebView_jobInfoDetail);
		initData();
		initWebView();
	}
	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Blanking the content and clearing history stops the page before the view is detached
			// from its parent and destroyed. Nulling the field makes a second pass skip this
			// block.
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
		// Back moves to the previous web page while there is one and consumes the key by returning
		// true. Otherwise the default handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
