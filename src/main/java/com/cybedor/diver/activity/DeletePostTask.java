/*
 * Deletes the post on the server. On success it returns RESULT_OK with the post and its list
 * position so the caller can drop the post, then closes the screen. Either outcome toasts the
 * server's info message.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class DeletePostTask extends BaseRequestTask {
	final DetailsBarPostActivity activity;
	private final String questionId;

	DeletePostTask(DetailsBarPostActivity activity, String questionId) {
		this.activity = activity;
		this.questionId = questionId;
	}

	@Override
	public ResponseBean compute() {
		// Only the question id is sent; no user id is passed with the delete.
		return new QuestionService().delQuestion(questionId);
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		ToastUtil.show(activity, rb.getInfo().toString());
		Intent intent = new Intent();
		// The position goes under both position and selected_position, with the post under the
		// name that tells the list it was removed.
		intent.putExtra(activity.getString(R.string.position), activity.itemPosition);
		intent.putExtra(activity.getString(R.string.RCE_ActivityResultMessage), activity.currentPost);
		intent.putExtra(activity.getString(R.string.selected_position), activity.itemPosition);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean rb) {
		// On failure the screen stays open with the post unchanged.
		ToastUtil.show(activity, rb.getInfo().toString());
	}

}
