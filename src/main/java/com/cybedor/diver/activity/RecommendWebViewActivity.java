/*
 * Shows a web page in a WebView, with a share action in the title bar. initExtras builds url from
 * the html_url extra plus a userNo query parameter and reads the title and share texts. initData
 * sets the title, loads url, enables wide viewport and JavaScript, keeps link navigation inside
 * the WebView and creates the ChatHelper. The back key first dismisses that helper, then steps
 * back through WebView history, and only then finishes.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.view.TitleView;

public class RecommendWebViewActivity extends BaseActivity {
	private TitleView titleView;
	private WebView webView;
	
	ChatHelper webHelper;
	ActivityBean webData;
	
	/**
	 * Stays empty when the Intent carries no extras.
	 */
	String url = "";
	
	String title = "";
	String shareTitle = "";
	String shareContent = "";
	
	String baseUrl = "";
	
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initData() {
		// Falls back to a fixed resource title when no html_title was passed.
		if (!TextUtils.isEmpty(title)) {
			titleView.setTitle(title);
		} else {
			titleView.setTitle(getString(R.string.bacome_partners));
		}

		webView.loadUrl(url);

		configureWebView();

		// Loading the link in the same view and returning true keeps each navigation inside this
		// WebView rather than handing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		webData = new ActivityBean();
		
		webHelper = new ChatHelper(this, webData);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		titleView.setRightText(getString(R.string.share), new RecommendShareClickListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) {
			baseUrl = bundle.getString(getString(R.string.html_url));
			bundle.getBoolean(getString(R.string.is_cancel_show));
			
			title = bundle.getString(getString(R.string.html_title));
			shareTitle = bundle.getString(getString(R.string.share_title));
			shareContent = bundle.getString(getString(R.string.share_content));
			
			// For example, a base of "p" and user number 7 give "p?userNo=7".
			url = baseUrl + "?userNo=" + TApplication.getInstance().getUserNo();
		}
	}
	
	/**
	 * Back is always consumed: it closes a showing ChatHelper first, otherwise goes back in
	 * WebView history, and finishes only when neither applies. Other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(webHelper.isShowing())
				webHelper.dismiss();
			else if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else
				RecommendWebViewActivity.this.finish();

			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
