/*
 * Keeps link navigation inside the news-details web view: each requested URL is loaded into the
 * same view, and returning true stops the system from handling it elsewhere.
 */
package com.cybedor.diver.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    final BuddyNewsDetailsActivity activity;

    public WebPageClient(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        super();
        this.activity = buddyNewsDetailsActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
