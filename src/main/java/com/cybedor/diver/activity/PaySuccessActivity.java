/*
 * Displays a fixed result screen after payment. The launch flag is read once, the result text is
 * chosen from it, and the done button closes the screen. There is no other state or outcome.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.DiverType;
import com.cybedor.diver.view.TitleView;

/**
 * Shown after an order is paid; a points exchange (flag PAY_SRC_FROM_INTEGRAL_PAY) says so.
 */
public class PaySuccessActivity extends BaseActivity {

	private TitleView titleView;
	TextView resultText;
	private Button doneButton;
	/**
	 * Defaults to 0 when the launch intent has no flag, which gives the plain payment text.
	 */
	int flag;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_success;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		resultText = (TextView) findViewById(R.id.result_text);
		doneButton = (Button) findViewById(R.id.done_button);
	}

	@Override
	protected void initExtras() {
		flag = getIntent().getIntExtra(getString(R.string.flag), 0);
	}

	@Override
	protected void initData() {
		// The title reads pay success even for a points exchange; only the result text changes.
		titleView.setTitle(getString(R.string.pay_success));
		// For example, the integral-pay flag shows exchange_success, and any other value,
		// including 0, shows pay_success.
		resultText.setText(getString(flag == DiverType.PAY_SRC_FROM_INTEGRAL_PAY ? R.string.exchange_success : R.string.pay_success));
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		// Done just finishes the screen and sets no result, so a caller gets the default result.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
