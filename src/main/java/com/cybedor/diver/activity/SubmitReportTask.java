package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends a report of the screen's kind; on success the server's message is shown and the screen
 * closes with RESULT_OK, on failure the message is shown and the text stays.
 */
class SubmitReportTask extends BaseRequestTask {

	final ReportActivity activity;
	private final String userNo;
	private final String id;
	private final String content;

	SubmitReportTask(ReportActivity activity, Context context, String message, boolean cancelable,
			String userNo, String id, String content) {
		super(context, message, cancelable);
		this.activity = activity;
		this.userNo = userNo;
		this.id = id;
		this.content = content;
	}

	@Override
	public ResponseBean compute() {
		return new UserAccountApi().addReport(userNo, id, activity.reportType, content);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, String.valueOf(result.getInfo()));
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, String.valueOf(result.getInfo()));
	}
}
