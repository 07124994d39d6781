/*
 * Keeps link navigation inside the about screen's WebView by loading each requested URL in that
 * same view.
 */
package com.cybedor.diver.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {

	final AboutActivity activity;

	AboutWebViewClient(AboutActivity aboutActivity) {
		super();
		this.activity = aboutActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
