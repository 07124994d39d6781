/*
 * Edits the user's signature, up to 30 characters, with a live count of the characters left. The
 * confirmed text is set on the shared current user and sent from a worker thread. handler brings
 * the response back to the UI thread, where handleResult saves the user and closes on success, or
 * puts the opening signature back on failure. The done button's listener is a
 * SignatureSubmitListener built with this activity.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.service.UserService;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * @Description 修改个性签名
 */
public class EditSignatureActivity extends BaseBroadcastActivity {

	private TitleView title;
	EditText signatureEdit;
	TextView countView;
	private final int maxLength = 30;
	/**
	 * Set from the opening intent. handleResult puts this value back on the shared user when the
	 * save fails.
	 */
	private String signature;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			handleResult(((ResponseBean) msg.obj));
		}

	};

	void handleResult(ResponseBean bean) {
		DialogUtil.dismissDialog();
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {

			OperaSubmitter.submit("04_01");
			new LocalDataDao().saveUser(TApplication.currentUser);
			// The server's info text is shown on success as well as on failure.
			ToastUtil.show(EditSignatureActivity.this, bean.getInfo().toString());
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(signatureEdit.getWindowToken(), 0);
			finish();

		} else {
			TApplication.currentUser.setSignature(signature);
			ToastUtil.show(EditSignatureActivity.this, bean.getInfo().toString());
		}

	}

	/**
	 * The signature is set on the shared current user before the request. The loading dialog must
	 * be confirmed. The request sends this (trimmed) signature.
	 */
	void saveSignature(final String signature) {
		TApplication.currentUser.setSignature(signature);
		DialogUtil.showDialog(this, getString(R.string.dialog_loading),
				new DialogUtil.OnOkClickListener() {

					@Override
					public boolean onClick() {
						final String newSignature = signature;
						TaskExecutor.execute(new Runnable() {
							@Override
							public void run() {
								UserService us = new UserService();
								ResponseBean response = us.editUserSign(
										TApplication.currentUser.getId(), newSignature);
								Message msg = Message.obtain();
								msg.obj = response;
								handler.sendMessage(msg);
							}
						});
						return true;
					}
				});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_modify_sign;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		signatureEdit = (EditText) findViewById(R.id.signature_edit);
		countView = (TextView) findViewById(R.id.text_count_view);
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.edit_title_signature));
	}

	@Override
	protected void initData() {
		title.showBackButton();
		// The other version's listener: the same checks on the trimmed text, which it hands on.
		title.setRightTextButton(getString(R.string.title_carry_out),
				new SignatureSubmitListener(this));
		// This version's listener, which saved the text as typed; kept, no longer set.
		OnClickListener typedTextListener = (
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						signature = signatureEdit.getText().toString();
						if (signature.trim().length() == 0) {
							saveSignature(signature);
						} else if (signature.trim().length() > maxLength) {
							ToastUtil.show(EditSignatureActivity.this,
									getString(R.string.edit_signature_limit));
						} else {
							saveSignature(signature);
						}
					}
				});

		setupCounter();
	}

	@Override
	protected void initExtras() {
		// getExtras() is used without a check, so the screen must be opened with extras.
		signature = getIntent().getExtras().getString(
				getString(R.string.bun_detail));
		signatureEdit.setText(signature);
	}

	private void setupCounter() {

		// The first count reflects any prefilled text, so a 10-character signature shows 20.
		if (TextUtils.isEmpty(signatureEdit.getText().toString())) {
			countView.setText(maxLength + "");
		} else {
			countView.setText((maxLength - signatureEdit.getText().toString()
					.length())
					+ "");
		}

		signatureEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = signatureEdit.getText().toString();
				if (TextUtils.isEmpty(input)) {
					countView.setText(maxLength + "");
					return;
				}
				// Recomputed after every edit as 30 minus the length, so 30 characters show 0.
				countView.setText((maxLength - input.length()) + "");
			}
		});
	}
}
