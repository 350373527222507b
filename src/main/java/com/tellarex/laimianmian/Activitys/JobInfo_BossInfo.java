/*
 * Shows a boss detail page in a WebView, following the same flow as the company page. onCreate
 * looks up the WebView, then initData reads the status, comId and userId extras and the saved
 * token, shows the loading overlay, sets the title and wires the back button. initWebView then
 * builds the bossDetail URL from those fields, configures the WebView and loads it. Page scripts
 * can end the activity through closePage on the "android" bridge. The back key walks the web
 * history first, and onDestroy releases the WebView, so initData must precede initWebView.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.SharedPreferences;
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
import com.tellarex.laimianmian.config.ApiUrls;

public class JobInfo_BossInfo extends SignalBaseActivity {

	private WebView webView;
	private ImageView backButton;
	private TextView titleText;
	RelativeLayout loadingLayout;

	private String status;
	private String token;
	private String userId;
	private String comId;

	private SharedPreferences preferences;

	private void initData() {
		status = this.getIntent().getStringExtra("status");
		comId = this.getIntent().getStringExtra("comId");
		userId = this.getIntent().getStringExtra("userId");
		preferences = getSharedPreferences("Allapp", MODE_APPEND);
		// A missing token defaults to an empty string.
		token = preferences.getString("token", "");
		// A stored token of "0" is treated like no token, so the URL is sent with an empty token
		// value.
		if (token.equals("0")) {
			token = "";
		}

		loadingLayout = (RelativeLayout) findViewById(R.id.Layout_loading);
		// Shown at start; this class never hides it, so that is left to the clients and listener
		// that are given this activity.
		loadingLayout.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BossInfoBackClickListener(this));
		titleText = (TextView) findViewById(R.id.titleText);
		// The title is needed because this screen reuses the shared job-info layout.
		titleText.setText("Boss详情");
	}

	private void initWebView() {
		// Values are concatenated without encoding. For example, token "" after the "0" check,
		// comId 5 and userId 9 give the base followed by token=&comId=5&userId=9. A missing extra
		// becomes the text "null".
		String url = ApiUrls.bossDetail + "token=" + token + "&comId=" + comId + "&userId=" + userId ;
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
		// Registers this activity as window.android. Page scripts can only call methods annotated
		// @JavascriptInterface, which here means closePage.
		webView.addJavascriptInterface(this, "android");
		webView.setWebViewClient(new BossInfoWebViewClient(this));
		webView.setWebChromeClient(new BossInfoWebChromeClient(this));
	}
	
	@JavascriptInterface
	@Keep
	public void closePage() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout and view ids as the company detail page.
		setContentView(R.layout.activity_job_info_page);
		webView = (WebView) findViewById(R.id.WebView_jobInfoDetail);
		initData();
		initWebView();
	}
	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Blanks the page and clears history, then detaches the view before destroy(). Setting
			// the field to null makes a repeated call skip this block.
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
		// Consumes back while the WebView has history to return to; otherwise the default back
		// handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
