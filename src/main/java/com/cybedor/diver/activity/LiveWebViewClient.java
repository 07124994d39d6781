package com.cybedor.diver.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the live page's links in the live screen's own web view.
 */
class LiveWebViewClient extends WebViewClient {

	final DiverLiveVedioActivity activity;

	LiveWebViewClient(DiverLiveVedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
