/*
 * Shows a live video stream inside a WebView, with a title bar that has a default back button and
 * a share menu button. initData uses the views that initViews looks up, so it has to run after
 * initViews. The hardware back key steps back through the page's own history before it falls
 * through to the normal back handling.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 直播视频
 */
public class DiverLiveVedioActivity extends BaseActivity {
	/** 标题 **/
	protected TitleView titleView;
	/** 播放视频的网页 **/
	private WebView webView;

	static String liveUrl = "http://mudu.tv/?c=activity&a=live&id=1078";// 直播地址

	private Context context;

	protected ActivityBean dataBean;

	protected ChatHelper presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diver_livevedio;
	}

	@Override
	protected void initViews() {
		context = this;
		titleView = (TitleView) findViewById(R.id.title);
		webView = (WebView) findViewById(R.id.wb_video);

	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_diver_livevedio);
		// All settings are applied before loadUrl, so the first load of the stream page already
		// runs with JavaScript, wide viewport and DOM storage turned on.
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setDomStorageEnabled(true);// 启用DOM存储
		webView.loadUrl(this.liveUrl);
		dataBean = new ActivityBean();
		presenter = new ChatHelper(this, dataBean);
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackBtn();
		// The 10 dp margin is converted to pixels through context, which initViews sets, so this
		// has to run after initViews.
		titleView.addMenuButton(R.drawable.title_menu_share, new LiveShareClickListener(this), DensityUtil.dip2px(context, 10));
		webView.setWebViewClient(new LiveWebViewClient(this));
	}

	/**
	 * 网页可以回退时，返回键回退网页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only while the WebView has history; on the first page
		// super.onKeyDown gets the back key and the activity closes normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
