/*
 * Shows a shop's service text under a fixed title. initExtras stores the text from a string extra,
 * and initListeners later writes it into the text view, so the extra must already have been read
 * by then.
 */
package com.cybedor.diver.activity;

import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class ShopServiceActivity extends BaseActivity {
	private String serviceContent;
	private TitleView titleView;
	private TextView serviceText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_service;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		serviceText = (TextView) findViewById(R.id.txt_shop_service);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.shop_service_txt));
		serviceText.setText(serviceContent);
	}

	@Override
	protected void initExtras() {
		// A missing extra leaves serviceContent null, and a TextView shows null as empty text.
		serviceContent = getIntent().getStringExtra(
				getString(R.string.app_intent_share_json));
		super.initExtras();
	}

	@Override
	protected void initData() {
		titleView.bindBackButton();
	}
}
