/*
 * Wallet settings screen with a title, a back button and a single pay-password entry, whose taps
 * go to WalletSettingClickListener.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

/**
 * <p>
 * 新建钱包_设置_页面
 * </p>
 * 
 */
public class WalletSettingActivity extends BaseActivity {

	private TitleView titleView;
	private View payPasswordItem;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_setting;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		payPasswordItem = findViewById(R.id.view_pay_password);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_setting));
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		// The listener receives this activity, so it can act in its context when the entry is
		// tapped.
		payPasswordItem.setOnClickListener(new WalletSettingClickListener(this));
	}
}
