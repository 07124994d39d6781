package com.cybedor.diver.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link of the web page inside the screen's own WebView.
 */
class WebPageViewClient extends WebViewClient {

	final WebActivity activity;

	WebPageViewClient(WebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
