/*
 * Screen where the user enters a new pay password and submits it in the background. initExtras
 * reads whether to show a tip, initData sets the title and the tip, and initListeners hands this
 * activity to the checkbox and next-button listeners. Submitting trims the typed text and queues a
 * task only when something is left.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

/**
 * <p>
 * 钱包_设置支付密码
 * </p>
 * 
 */
public class WalletSetPayPasswordActivity extends BaseActivity {

	/**
	 * Starts false. It is set from the intent extra in initExtras and read in initData, so the tip
	 * only appears if initExtras has run first.
	 */
	boolean showTip;// 是否显示提示

	private TitleView titleView;
	private TextView tipView;
	EditText passwordEdit;
	CheckBox checkBox;
	private Button nextButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_set_paypassword;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		tipView = (TextView) findViewById(R.id.tv_pay_password_tip);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		checkBox = (CheckBox) findViewById(R.id.cb_show_password);
		nextButton = (Button) findViewById(R.id.btn_next);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_set_pay_password));
		if (showTip) {
			tipView.setText(getString(R.string.wallet_pay_password_tip));
		}
	}

	@Override
	protected void initExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key reads as false, which keeps the tip text unchanged.
			showTip = bundle.getBoolean(getString(R.string.bundle_show_pay_password_tip), false);
		}
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		checkBox.setOnCheckedChangeListener(new PayPasswordCheckListener(this));
		nextButton.setOnClickListener(new SetPayPasswordClickListener(this));
	}

	/**
	 * 提交设置支付密码
	 */
	final void submitPassword() {

		// Trimming makes input of only spaces count as empty, so it is never sent.
		String password = passwordEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(password)) {
			// Queues SetPayPasswordTask with the normal tip-dialog message, the flag true and the
			// trimmed password; nothing happens on empty input.
			TaskExecutor.execute(new SetPayPasswordTask(this, WalletSetPayPasswordActivity.this, getString(R.string.tip_dialog_normal_message), true,
					password));
		}
	}

}
