/*
 * Handles the confirm dialog's click by closing it and deleting the shown class through a request
 * task whose wait dialog cannot be cancelled.
 */
package com.cybedor.diver.coursemanage;

import android.app.Activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * Confirming the delete removes the class; once it is gone the details close with OK, so the
 * class list reloads.
 */
class DeleteConfirmListener implements DialogListener {
	final ClassManageDetailsActivity activity;

	DeleteConfirmListener(ClassManageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		// Dismissed before the request so the wait dialog does not stack over it; which and data
		// are ignored, so any button that reaches here deletes.
		dialog.dismiss();
		// Read at click time, so the background compute uses this fixed id rather than reading the
		// activity.
		final String classId = activity.courseClass.getClassId();
		TaskExecutor.execute(new BaseRequestTask(activity, activity.getString(R.string.please_wait), false) {
			@Override
			public ResponseBean compute() {
				return CourseApi.delClass(classId);
			}

			@Override
			public void onSuccess(ResponseBean result) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}

			@Override
			public void onFailure(ResponseBean result) {
				// On failure the details stay open and no result is set.
				ToastUtil.show(activity, result.getInfo());
			}
		});
	}
}
