/*
 * Collects a name, a password and a confirmation field, prefilled from the current user in
 * TApplication, and checks them before sending. validateInput and submitInfo are package-private,
 * so helper classes in this package can call them, such as ImproveInfoClickListener on the submit
 * button. submitInfo passes its four strings, including an email argument, to
 * ImproveInfoSubmitTask through TaskExecutor, with a loading message.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

public class ImproveInformationActivity extends BaseBroadcastActivity {
	String sourceExtra;
	private TitleView titleView;
	private Button submitButton;
	EditText nameEdit;
	EditText passwordEdit;
	EditText confirmEdit;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void submitInfo(String name, String password, String repassword, String email) {
		TaskExecutor.execute(new ImproveInfoSubmitTask(this, this,
				getString(R.string.picloading), true, name, password, repassword, email));
	}

	/**
	 * Checks fields in order and shows a toast only for the first failure. The length rule counts
	 * untrimmed text, so spaces count toward the 6; e.g. "  abcd" passes.
	 */
	final boolean validateInput() {
		boolean validate = false;
		
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.please_input_UID));
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.please_input_password));
		} else if (passwordEdit.getText().toString().length() < 6) {
			ToastUtil.showToast(this, getString(R.string.useraccount_update_password_format_error));
		} else if (TextUtils.isEmpty(confirmEdit.getText().toString().trim())) {
			ToastUtil.showToast(this, getString(R.string.please_input_confirm_passwords));
		} else {
			validate = true;
		}
		return validate;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_improve_informaton;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		nameEdit = (EditText) findViewById(R.id.et_name);
		confirmEdit = (EditText) findViewById(R.id.et_confirm_email);
		submitButton = (Button) findViewById(R.id.bt_submit);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.improve_information_title);
		// Each field is filled only when the stored value is non-empty; otherwise it keeps the
		// layout's content.
		if (!TextUtils.isEmpty(TApplication.getUserInfo().getName())) {
			nameEdit.setText(TApplication.getUserInfo().getName());
		}

		if (!TextUtils.isEmpty(TApplication.getUserInfo().getPhone())) {
			passwordEdit.setText(TApplication.getUserInfo().getPhone());
		}

		if (!TextUtils.isEmpty(TApplication.getUserInfo().getEmail())) {
			confirmEdit.setText(TApplication.getUserInfo().getEmail());
		}
	}

	@Override
	protected void initData() {
		titleView.initBackButton();
		OnClickListener submitListener = new ImproveInfoClickListener(this);
		submitButton.setOnClickListener(submitListener);
	}

	@Override
	protected void initExtras() {
		// sourceExtra stays null when the intent has no extras.
		if (getIntent().getExtras() != null) {
			sourceExtra = getIntent().getExtras().getString(
					getString(R.string.pamars_key_source));
		}
	}
}
