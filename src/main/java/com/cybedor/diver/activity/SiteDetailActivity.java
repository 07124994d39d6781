/*
 * Shows a dive site's HTML description in a WebView. initExtras reads the site id and title from
 * the start intent. When an id is present, initListeners starts a visit-recording task and a
 * detail task. showSiteDetail takes a DiveSiteBean, reveals the container that initViews hid, and
 * renders the description.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

public class SiteDetailActivity extends BaseActivity {

	private LinearLayout contentLayout;

	private WebView webView;

	/**
	 * While this is empty, initListeners loads nothing.
	 */
	String siteId = "";

	private String siteTitle = "";

	private TitleView titleView;

	DiveSiteBean siteDetail;

	void showSiteDetail(DiveSiteBean site) {
		contentLayout.setVisibility(View.VISIBLE);
		WebSettings webSettings = webView.getSettings();
		// JavaScript and file access are turned off before the description's HTML is loaded.
		webSettings.setJavaScriptEnabled(false);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setAllowFileAccess(false);
		webView.setHapticFeedbackEnabled(false);
		// The description is loaded as utf-8 text/html with no base URL.
		webView.loadDataWithBaseURL(null, site.getDesc(), "text/html", "utf-8",
				null);
	}

	private void recordVisit() {
		TaskExecutor.execute(new SiteDetailLoadTask(this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.site_detail_activity;
	}

	/**
	 * 根据id加载site 详情
	 * 
	 * @param id
	 */
	public void loadSite(String id) {
		TaskExecutor.execute(new SiteDetailNameTask(this, this,
				getString(R.string.txt_loading_site), true, id));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		contentLayout = (LinearLayout) findViewById(R.id.ll_container);
		webView = (WebView) findViewById(R.id.text_webview);
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(siteTitle);
		// Both tasks start only when the id is non-empty. Without one, the content container stays
		// hidden.
		if (!TextUtils.isEmpty(siteId)) {
			recordVisit();
			loadSite(siteId);
		}
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		contentLayout.setOnClickListener(new SiteDetailDoneListener(this));
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			// The site list sends the id and name as site_id and site_name.
			siteId = getIntent().getStringExtra(getString(getIntent().hasExtra(getString(R.string.ext_id))
					? R.string.ext_id : R.string.site_id));
			// Each value prefers the ext_ key and otherwise uses the site list's key. If neither
			// key is present, getStringExtra returns null, which TextUtils.isEmpty treats as
			// empty, so nothing loads.
			siteTitle = getIntent()
					.getStringExtra(getString(getIntent().hasExtra(getString(R.string.ext_title))
							? R.string.ext_title : R.string.site_name));
		}
		super.initExtras();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
