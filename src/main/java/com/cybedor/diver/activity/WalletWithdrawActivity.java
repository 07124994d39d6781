/*
 * First withdraw step: shows the balance from a parameter map passed in the intent and takes an
 * amount and a channel. The withdraw button starts disabled. WithdrawChannelListener,
 * WithdrawAmountWatcher and WithdrawClickListener each receive this activity, whose amount field,
 * radio buttons, button and amountValid flag are package-private.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

import java.util.HashMap;

/**
 * <p>
 * 钱包_提现_金额
 * </p>
 * 
 */
public class WalletWithdrawActivity extends BaseActivity {

	private TitleView titleView;

	/**
	 * Set in initExtras and null when the intent has no extras; its "currency" entry fills the
	 * balance text.
	 */
	HashMap<String, String> params;
	private TextView balanceText;
	EditText amountEdit;
	private RadioGroup channelGroup;
	RadioButton bankRadio;
	RadioButton alipayRadio;
	Button withdrawButton;

	/**
	 * Starts true; nothing in this class changes it.
	 */
	boolean amountValid = true;// 该提现金额是否合法

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_withdraw;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		amountEdit = (EditText) findViewById(R.id.et_withdraw_amount);
		bankRadio = (RadioButton) findViewById(R.id.rb_bank);
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		channelGroup = (RadioGroup) findViewById(R.id.radiogroup_channel);
		withdrawButton = (Button) findViewById(R.id.btn_withdraw);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_recharge_title2));
		// Starts disabled; nothing in this class enables it.
		withdrawButton.setEnabled(false);
		if (params != null)
			balanceText.setText(String.format(getString(R.string.wallet_balance_value), params.get("currency")));
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		channelGroup.setOnCheckedChangeListener(new WithdrawChannelListener(this));
		amountEdit.addTextChangedListener(new WithdrawAmountWatcher(this));
		withdrawButton.setOnClickListener(new WithdrawClickListener(this));
	}

	@Override
	protected void initExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Unchecked cast of the serialized parameter map; a missing key leaves params null,
			// and initData then skips the balance text.
			params = (HashMap<String, String>) bundle.getSerializable(getString(R.string.bundle_paramters));
		}
	}

}
