/*
 * Screen where the user types the pay password into a SecurityPasswordEditText. It sets the title
 * and back button and passes input events to PasswordInputListener.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.SecurityPasswordEditText;

/**
 * <p>
 * 钱包_验证支付密码
 * </p>
 * 
 */
public class WalletValidatePayPasswordActivity extends BaseActivity {

	private TitleView titleView;
	SecurityPasswordEditText passwordInput;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_verifypassword;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		passwordInput = (SecurityPasswordEditText) findViewById(R.id.et_password_input);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_set_pay_password_title2));
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		// The listener receives this activity, whose passwordInput field is package-private.
		passwordInput.setOnEditTextListener(new PasswordInputListener(this));
	}

}
