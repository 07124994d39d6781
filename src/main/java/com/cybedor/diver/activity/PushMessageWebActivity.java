/*
 * Opens the URL from the launch intent in a WebView with JavaScript, built-in zoom and wide
 * viewport enabled, and hands downloads to WebDownloadListener. initListeners loads url, so
 * initExtras must have set it first. The back key returns to MainActivity through backToMain.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class PushMessageWebActivity extends BaseBroadcastActivity {
	private TitleView titleView;
	private WebView webView;

	private String url;

	/**
	 * MainActivity is started with CLEAR_TOP, closing activities above it, then this one finishes
	 * with the back-direction animation.
	 */
	final void backToMain() {
		Intent intent = new Intent();
		intent.setClass(PushMessageWebActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.activity_in_back, R.anim.activity_out_back);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_push_msgweb;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		webView = (WebView) findViewById(R.id.wv_msgweb);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.msg_type_page);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setDownloadListener(new WebDownloadListener(PushMessageWebActivity.this));
		// url comes from initExtras and must be set before this runs.
		webView.loadUrl(url);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new PushMessageWebClickListener(this));
		webView.setWebViewClient(new PushMessageWebViewClient(this));
	}
	 
	@Override
	protected void initExtras() {
		url = getIntent().getStringExtra(getString(R.string.extra_url));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats are skipped; super still receives the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backToMain();
		}
		return super.onKeyDown(keyCode, event);
	}

}
