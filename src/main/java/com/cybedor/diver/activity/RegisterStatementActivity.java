/*
 * Shows the registration agreement in a WebView, loading register.html from the app assets for a
 * Chinese locale and register_en.html otherwise. JavaScript is turned on before loading, and the
 * title bar gets the agreement title and the default back action.
 */
package com.cybedor.diver.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 注册声明
 *
 */
public class RegisterStatementActivity extends BaseActivity {
    /** 标题 */
    private TitleView titleView;
    /** 声明文本 */
    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_statement;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.register_title_background);
        webView = (WebView) findViewById(R.id.diver_registered_protocol);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.title_agreement));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Focus moves to the WebView so it receives key input.
        webView.requestFocus();
        if (LocaleUtil.isChinese()) {
            webView.loadUrl("file:///android_asset/register.html");
        } else {
            webView.loadUrl("file:///android_asset/register_en.html");
        }
    }

    @Override
    protected void initData() {
        titleView.setDefaultBack();
    }
}
