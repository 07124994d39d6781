/*
 * Shows a web page in a WebView. The URL defaults to a base from a system property plus an upload
 * path and is replaced by the url extra when present. The back key goes through a ChatHelper built
 * with an ActivityBean of type "999": it goes back when the helper allows, otherwise the activity
 * finishes. initData hides the right title button, and initListeners later gives it
 * WebBackListener.
 */
package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.view.TitleView;

/**
 * <p>
 * WEB页面
 * </p>
 * 
 * 
 */
public class WebActivity extends BaseActivity {

    private TitleView titleView;
    private WebView webView;
    /**
     * The base comes from the "diver.file.url" system property, with a fallback when it is unset,
     * and "/upload/activity/" is appended.
     */
    String url = System.getProperty("diver.file.url", "http://files.example") + "/upload/activity/";
    ChatHelper backHelper;
    ActivityBean pageInfo;

    @SuppressWarnings("deprecation")
	private void configureWebSettings() {

        WebSettings webSettings = webView.getSettings();
        // Overview mode and a wide viewport make the page lay out at its full width and fit the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {

        titleView = (TitleView) findViewById(R.id.title_view);
        webView = (WebView) findViewById(R.id.wv_inner);
    }

    @Override
    protected void initData() {

    	// The extra replaces the default URL only when the key is present.
    	if(getIntent().getExtras()!=null&&getIntent().getExtras().containsKey(getString(R.string.bundle_url))){
    		url=getIntent().getExtras().getString(getString(R.string.bundle_url));
    	}
        titleView.setTitle(R.string.wallet_personal_brood_currency_title);
        titleView.setRightBtnVisibility(View.GONE);
        webView.loadUrl(url);
        configureWebSettings();
        webView.setWebViewClient(new WebPageViewClient(this));

        pageInfo = new ActivityBean();
        pageInfo.setType("999");
        // The helper receives this activity and pageInfo, and onKeyDown relies on it.
        backHelper = new ChatHelper(this, pageInfo);
    }

    @Override
    protected void initListeners() {

        titleView.initBackButton();
        titleView.setRightButton(getString(R.string.wallet_recharge_finish), new WebBackListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed, either by going back through the helper or by
        // finishing; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backHelper.canGoBack()) {
                backHelper.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
