/*
 * Background request that asks the account API to send a validation code to the given email, then
 * updates EditEmailActivity's countdown text and send button from the response.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class EditEmailCodeTask extends BaseRequestTask {

	final EditEmailActivity activity;
	private final String email;
	EditEmailCodeTask(EditEmailActivity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	@Override
	public ResponseBean compute() {
		return new UserAccountApi().sendValidateCode(email);
	}
	
	@Override
	public void onSuccess(ResponseBean result) {
		// The countdown runnable is already started by the send-code listener before this task
		// runs, so success only reveals the countdown text.
		activity.countdownText.setVisibility(android.view.View.VISIBLE);
	}
	
	@Override
	public void onFailure(ResponseBean result) {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText(activity.getString(R.string.send_code));
		// On failure the pending countdown tick is removed and the button goes back to its plain
		// enabled label, so the user can ask for a new code at once.
		activity.handler.removeCallbacks(activity.countdownRunnable);
		ToastUtil.showMessage(activity, result.getInfo().toString());
	}
}
