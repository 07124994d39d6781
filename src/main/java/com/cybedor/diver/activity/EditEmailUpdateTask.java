/*
 * Request that binds an email to the logged-in user, sending the entered code with the token from
 * TApplication's user info.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

class EditEmailUpdateTask extends BaseRequestTask {

	final EditEmailActivity activity;
	private final String code;
	private final String email;
	
	EditEmailUpdateTask(EditEmailActivity activity, String code, String email) {
		this.activity = activity;
		this.code = code;
		this.email = email;
	}

	@Override
	public ResponseBean compute() {
		return new UserAccountApi()
				.bindMail(TApplication.getUserInfo().getToken(), code, email);
	}
	
	@Override
	public void onSuccess(ResponseBean result) {
		// The server's info message is shown whether the bind succeeds or fails.
		ToastUtil.showMessage(activity, result.getInfo().toString());
		// The locally held user info takes the new email only after the server accepts it, so a
		// failed bind leaves it unchanged. The screen closes, with a transition, only on success.
		TApplication.getUserInfo().setEmail(email);
		ActivityNavigator.finishWithTransition(activity);
	}
	
	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showMessage(activity, result.getInfo().toString());
	}
}
