/*
 * Edits the user's nickname. The typed text is trimmed, confirmed in a dialog, set on the shared
 * current user and sent to the server from a worker thread. handler brings the response back to
 * the UI thread, where handleResult saves the user locally and closes on success. On failure it
 * puts back the nickname the screen opened with.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
 * @Description: 修改呢称
 */
public class EditNickNameActivity extends BaseBroadcastActivity {

	private TitleView title;
	EditText nickEdit;

	/**
	 * The nickname from the opening intent. It is assigned only in initExtras, so handleResult can
	 * restore it when the save fails.
	 */
	private String nickName;

	/**
	 * Created with the activity on the main thread, so messages from the worker run handleResult
	 * there.
	 */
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
			ToastUtil.show(EditNickNameActivity.this,
					getString(R.string.data_upload_success));
			final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nickEdit.getWindowToken(), 0);
			finish();
		} else {
			TApplication.currentUser.setNickName(nickName);
			ToastUtil.show(EditNickNameActivity.this, bean.getInfo());
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_modify_nickname;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		nickEdit = (EditText) findViewById(R.id.modify_edit);
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.edit_nick_title));
	}

	@Override
	protected void initData() {
		title.showBackButton();
		title.setRightTextButton(getString(R.string.title_carry_out),
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This local shadows the field, so the opening value stays intact for
						// rollback.
						final String nickName =  nickEdit.getText().toString().trim();
						if (nickName.trim().length() == 0) {
							ToastUtil.show(EditNickNameActivity.this,
									getString(R.string.edit_nick_nil));
						} else {
							DialogUtil.showDialog(
									EditNickNameActivity.this,
									getString(R.string.edit_nick_checkname),
									new DialogUtil.OnOkClickListener() {
										@Override
										public boolean onClick() {
											saveNickName(nickName);
											return true;
										}
									});
						}
					}
				});
	}

	@Override
	protected void initExtras() {
		// getExtras() is used without a check, so the screen must be opened with extras. An absent
		// bun_value leaves the field empty.
		nickName = getIntent().getExtras().getString(
				getString(R.string.bun_value));
		nickEdit.setText(nickName);
	}

	/**
	 * The nickname is set on the shared current user before the request. A second, loading dialog
	 * must be confirmed. The request sends this (trimmed) nickname; a failed save puts back the one
	 * the screen opened with.
	 */
	void saveNickName(final String nickName) {
		TApplication.currentUser.setNickName(nickName);
		// Until this dialog's OK is pressed, the shared user already carries the new name but
		// nothing has been sent.
		DialogUtil.showDialog(this, getString(R.string.dialog_loading),
				new DialogUtil.OnOkClickListener() {

					@Override
					public boolean onClick() {
						final String newNickName = nickName;
						TaskExecutor.execute(new Runnable() {
							@Override
							public void run() {
								UserService us = new UserService();
								ResponseBean response = us.editUserNick(
										TApplication.currentUser.getId(), newNickName);
								Message msg = Message.obtain();
								msg.obj = response;
								handler.sendMessage(msg);
							}
						});
						return true;
					}
				});
	}
}
