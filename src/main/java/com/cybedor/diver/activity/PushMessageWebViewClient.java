/*
 * Keeps every link followed in the push message WebView inside that view by loading it there and
 * reporting the URL as handled.
 */
package com.cybedor.diver.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 推送消息界面的Web事件监听器
 */
class PushMessageWebViewClient extends WebViewClient {
	final PushMessageWebActivity activity;

	PushMessageWebViewClient(PushMessageWebActivity activity){
		this.activity = activity;
		
	}
	
	// 重写父类方法，本地加载webview，不需要调用系统浏览器
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
