/*
 * Binds a login from an external platform to an existing account. initExtras reads the platform
 * name and open id, maps the name to a numeric code and shows a hint naming the platform. Clicking
 * bind checks that account and password are filled and then queues a BindAccountTask with both
 * values, the code and the open id. The forgot link opens ForgetPassActivity.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

	protected ImageView logoImage;
	protected EditText accountInput , passwordInput;
	protected Button bindButton;
	protected TextView forgotText , hintText;
	private TitleView titleBar;

	/**
	 * Both values stay "" when the screen is opened without extras.
	 */
	private String openId = "";
	private String platformCode = "";
	
	private void bindAccount(String accountName, String password, String platformCode, String openId){
		TaskExecutor.execute(new BindAccountTask(this, this, getString(R.string.str_process_wait), true, accountName, password, platformCode, openId));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_bindaccount;
	}
	@Override
	protected void initViews() {
		logoImage = (ImageView) findViewById(R.id.image_logo);
		accountInput = (EditText) findViewById(R.id.input_account);
		passwordInput = (EditText) findViewById(R.id.input_password);
		bindButton = (Button) findViewById(R.id.btn_bindaccount);
		forgotText = (TextView) findViewById(R.id.forgot);
		titleBar = (TitleView) findViewById(R.id.top_layout);
		hintText = (TextView) findViewById(R.id.hint);
	}
	
	@Override
	protected void initListeners() {
		titleBar.setTitle(R.string.str_bread_rebind_title);
		// The existing forgot text is wrapped in an underline tag and parsed with Html.fromHtml so
		// it looks like a link.
		forgotText.setText(Html.fromHtml("<u>" +forgotText.getText().toString() + "</u>"));

	}

	@Override
	protected void initData() {
		titleBar.setDefaultBackBtn();
		forgotText.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}


	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			String platform = bundle.getString(getString(R.string.ext_title));
			openId = bundle.getString(getString(R.string.ext_id));
			// The name maps to a code, for example "Wechat" gives "3". Any name other than the
			// four listed leaves the code empty.
			platformCode = "";
			if(platform.equals("Facebook")){
				platformCode = "1";
			}else if(platform.equals("Twitter")){
				platformCode = "2";
			}else if(platform.equals("Wechat")){
				platformCode = "3";
			}else if(platform.equals("SinaWeibo")){
				platformCode = "4";
			}
			String hint = getString(R.string.str_rebind_account_hint);
			// The hint template is formatted with the platform name as it was received.
			hint = String.format(hint, platform);
			hintText.setText(hint);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bindaccount:
				// The account is checked before the password, so when both are empty only the
				// account hint is shown.
				if(TextUtils.isEmpty(accountInput.getText().toString())){
					ToastUtil.show(this, getString(R.string.str_toast_hint_tt));
				}else{
					if(TextUtils.isEmpty(passwordInput.getText().toString())){
						ToastUtil.show(this, getString(R.string.str_toast_hint_ww));
					}else{
						// Only the raw text of both fields is passed on, with no trimming.
						bindAccount(accountInput.getText().toString(), passwordInput.getText().toString(), platformCode, openId);
					}
				}
				break;
			case R.id.forgot:
				ActivityNavigator.startActivity(this, ForgetPassActivity.class);
				break;
		}
	}
}
