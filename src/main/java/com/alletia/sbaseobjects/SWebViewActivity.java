package com.alletia.sbaseobjects;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alletia.sbaseobjects.objects.SFragmentActivity;

/**
 * Shows the URL of extra webview_url in a web view. Back goes back in the page history, then to
 * getReturnClass() when a subclass gives one.
 */
public class SWebViewActivity extends SFragmentActivity {

	public static final String EXTRA_URL = "webview_url";

	protected WebView mWebView;

	/**
	 * The screen to go to when leaving; null just closes this one.
	 */
	protected Class getReturnClass() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		setContentView(mWebView);
		String url = getIntent().getStringExtra(EXTRA_URL);
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (getReturnClass() != null) {
			startActivity(new Intent(this, getReturnClass()));
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
