/*
 * Start page of innovator authentication: a submit button handled by
 * AuthenticationStartClickListener and an agreement text whose last two characters become a
 * clickable link.
 */
package com.cybedor.diver.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class AuthenticationStartActivity extends BaseActivity {

	private TitleView titleBar;
	private TextView submitButton;
	private TextView agreementText;



	@Override
	protected int getLayoutResId() {
		return R.layout.activity_authenticationstart;
	}
	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		agreementText = (TextView) findViewById(R.id.tv_agreement);
	}
	
	@Override
	protected void initListeners() {
		titleBar.setTitle(getString(R.string.str_authenticate_innovator));

	}

	@Override
	protected void initData() {
		titleBar.setDefaultBackBtn();
		submitButton.setOnClickListener(new AuthenticationStartClickListener(this));
		SpannableString sp = new SpannableString(agreementText.getText().toString());
		// The span covers only the final two characters. For a 10-character text it runs from
		// index 8 to 10, with the end exclusive.
		sp.setSpan(new AgreementClickableSpan(this), agreementText.getText().toString().length() - 2, agreementText.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(sp);
		// LinkMovementMethod is what lets taps on the clickable span reach AgreementClickableSpan.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());

	}

}
