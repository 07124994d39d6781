/*
 * Shows the withdraw result: reads the amount extra, passes it through DateUtil.format and puts
 * the result into the result text. Its only title button is the right one, handled by
 * ResultBackListener.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.view.TitleView;

/**
 * <p>
 * 钱包_提现成功
 * </p>
 * 
 */
public class WalletWithdrawResultActivity extends BaseActivity {

	private TitleView titleView;
	private TextView resultText;

	/**
	 * Null when extras exist but lack the key, and also when there are no extras.
	 */
	private String amount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_withdraw_result;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		resultText = (TextView) findViewById(R.id.tv_withdraw_result);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.platform_main_mine_wallet_one_withdraw_result2));
		String format = getString(R.string.wallet_withdraw_result);
		// The amount goes through DateUtil.format before being placed into the format string.
		resultText.setText(String.format(format, DateUtil.format(amount)));
	}

	@Override
	protected void initListeners() {

		// No back button is set up here; the right button with ResultBackListener is the only
		// title action.
		titleView.setRightButton(getString(R.string.cybedor_ui_back_hotel_order_detail), new ResultBackListener(this));
	}

	@Override
	protected void initExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			amount = bundle.getString(getString(R.string.bundle_amount));
		}
	}
}
