/*
 * This is the last step of sending a report. The uploaded photos' addresses arrive as a list and
 * go to addReport in one call, together with the equipment and the text. Success sets RESULT_OK
 * and closes; a failure keeps the screen and its text.
 */
package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Sends a trial report with its uploaded photos; on success the screen closes with RESULT_OK,
 * else the server's message shows.
 */
class SubmitReportCallback extends BaseRequestTask {

	final WriteTrialReportActivity activity;
	private final String content, equipId;
	private final ArrayList<String> images;

	SubmitReportCallback(WriteTrialReportActivity activity, Context context, String message, boolean cancelable,
			String content, String equipId, ArrayList<String> images) {
		super(context, message, cancelable);
		this.activity = activity;
		this.content = content;
		this.equipId = equipId;
		this.images = images;
	}

	@Override
	public ResponseBean compute() {
		// TextUtils.join puts commas between addresses and none at the ends, so ["a","b"] gives
		// "a,b" and an empty list gives an empty string.
		return TrialApi.addReport(equipId, content, TextUtils.join(",", images));
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
