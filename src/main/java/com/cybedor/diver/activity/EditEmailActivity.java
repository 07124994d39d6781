/*
 * Changes the current user's email in two steps: a verification code is sent to the typed address,
 * then the address and the code are submitted together. Sending the code starts a background
 * thread that posts one message per second to handler. handler counts down on the UI thread and
 * restores the send button when the count ends. The submit path sets the new email on the shared
 * current user before the request and puts the old one back if the server refuses. On success the
 * user is saved locally and the screen closes.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.cybedor.diver.util.StringUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * @Description 邮箱修改
 */
public class EditEmailActivity extends BaseBroadcastActivity {

	private TitleView title;
	EditText emailEdit;
	EditText codeEdit;

	Button sendCodeButton;
	TextView countdownText;
	private Button submitButton;

	private String email;

	private String oldEmail;

	private Drawable sendCodeBackground;

	/**
	 * Seconds left before another code may be sent. Only handler decrements it, on the UI thread;
	 * the countdown thread reads it. It is reset to 60 at the end.
	 */
	int countdown = 60;

	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			// Each pass sends the current count as the message code, which stays below 1000, then
			// sleeps one second. The loop ends once handler has brought countdown to 0, about a
			// minute later.
			while (countdown > 0) {
				handler.sendEmptyMessage(countdown);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			countdown = 60;
			// 1000 is the end signal. handler then resets the text and re-enables the button.
			handler.sendEmptyMessage(1000);
		}
	};

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any code under 1000 is a tick. The message value itself is ignored and only
			// countdown is decremented, so 60 becomes 59 on the first tick.
			if (msg.what < 1000) {
				countdown--;
				countdownText.setText(countdown + "");
			} else {
				countdown = 60;
				countdownText.setText(countdown + "");
				sendCodeButton.setText(getString(R.string.edit_email_sendbtn));
				// Restores the background saved in initViews, replacing the gray shape set when
				// the code was sent.
				sendCodeButton.setBackgroundDrawable(sendCodeBackground);
				sendCodeButton.setEnabled(true);
				countdownText.setVisibility(View.GONE);
			}
		}

	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_modify_email;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		emailEdit = (EditText) findViewById(R.id.modify_edit);
		codeEdit = (EditText) findViewById(R.id.modify_codeedit);

		countdownText = (TextView) findViewById(R.id.modify_countdown);
		submitButton = (Button) findViewById(R.id.modity_btn);

		sendCodeButton = (Button) findViewById(R.id.modify_sendbtn);
		// Kept before sendCode swaps in the gray background, so the end of the countdown can
		// restore it.
		sendCodeBackground = sendCodeButton.getBackground();
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.edit_title_email));
	}

	/**
	 * On success, saves the current user locally, hides the keyboard and closes the screen. On
	 * failure, restores the previous email on the current user and shows the server's message.
	 */
	void handleResult(ResponseBean bean) {
		DialogUtil.dismissDialog();
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			OperaSubmitter.submit("04_01");
			new LocalDataDao().saveUser(TApplication.currentUser);
			ToastUtil.show(EditEmailActivity.this,
					getString(R.string.data_upload_success));
			final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
			finish();
		} else {
			TApplication.currentUser.setEmail(oldEmail);
			ToastUtil.show(EditEmailActivity.this, bean.getInfo());
		}

	}
	void sendCode(final String email) {
		TaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				UserService us = new UserService();
				final ResponseBean bean = us.sendVerifyCode(email, "0");

				runOnUiThread(new Runnable() {
					public void run() {
						// Only a successful send disables the button and starts the countdown
						// thread.
						if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
							new Thread(countdownRunnable).start();
							sendCodeButton.setBackgroundResource(R.drawable.btngrayshape);
							sendCodeButton.setEnabled(false);
							sendCodeButton.setText("");
							countdownText.setVisibility(View.VISIBLE);

							DialogUtil.dismissDialog();
							ToastUtil.show(EditEmailActivity.this,getString(R.string.edit_email_sent));
						} else {
							sendCodeButton.setEnabled(true);
							DialogUtil.dismissDialog();
							ToastUtil.show(EditEmailActivity.this,bean.getInfo());
						}
					}
				});
			}
		});
	}
	void bindEmail(final String email,final String code) {
		TaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				UserService us = new UserService();
				// The old email is kept in a field so handleResult can restore it. The shared user
				// is changed before the call because the whole user object is sent.
				oldEmail = TApplication.currentUser.getEmail();
				TApplication.currentUser.setEmail(email);
				final ResponseBean bean = us.editUserEmail(
						TApplication.currentUser,code);
				runOnUiThread(new Runnable() {
					public void run() {
						handleResult(bean);
					}
				});
			}
		});
	}
	@Override
	protected void initData() {
		title.showBackButton();
		sendCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				email = emailEdit.getText().toString();
				if (email.trim().length() == 0) {
					ToastUtil.show(EditEmailActivity.this,
							getString(R.string.edit_email_nil));
				} else if (!StringUtils.isEmail(email)) {
					ToastUtil.show(EditEmailActivity.this,
							getString(R.string.edit_email_type_error));
				} else {
					// The code is sent only after the confirm dialog's OK, to the address read
					// into the email field at tap time.
					DialogUtil.showDialog(EditEmailActivity.this,
							getString(R.string.edit_email_checkemail),
							new DialogUtil.OnOkClickListener() {

								@Override
								public boolean onClick() {
									sendCode(email);
									return true;
								}
							});
				}

			}
		});

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				email = emailEdit.getText().toString();
				String code = codeEdit.getText().toString();
				// The address is checked as for sending the code: the field may have changed since.
				if (email.trim().length() == 0) {
					ToastUtil.show(EditEmailActivity.this, getString(R.string.edit_email_nil));
				} else if (!StringUtils.isEmail(email)) {
					ToastUtil.show(EditEmailActivity.this, getString(R.string.edit_email_type_error));
				} else if (code.trim().length() == 0) {
					ToastUtil.show(EditEmailActivity.this,getString(R.string.edit_emailcode_nil));
				} else {
					DialogUtil.showDialog(EditEmailActivity.this,
							getString(R.string.edit_email_checkemail),
							new DialogUtil.OnOkClickListener() {

								@Override
								public boolean onClick() {
									bindEmail(email,codeEdit.getText().toString());
									return true;
								}
							});
				}

			}
		});
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			email = extras.getString(getString(R.string.bun_value));
			// emailEdit is used here, so this relies on initViews having run first. With no extras
			// the field stays empty.
			emailEdit.setText(email);
		}
	}
}
