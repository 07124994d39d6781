package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the changed coach certification: newly clipped permit photos are uploaded first and their
 * addresses sent in place of the old ones; untouched slots keep the addresses held before.
 */
class CoachAuthSubmitTask extends BaseRequestTask {
	final CoachAuthFinishActivity activity;

	CoachAuthSubmitTask(CoachAuthFinishActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	private ResponseBean failedUpload;

	/** The uploaded photo's address, or the one held before when nothing new was clipped or the upload failed. */
	private String upload(String path, String saved) {
		if (!TextUtils.isEmpty(path)) {
			ResponseBean uploaded = new FriendCircleService().uploadFile(path);
			if (ApiClient.RESPONSE_SUCCESS.equals(uploaded.getStatus())) {
				return uploaded.getObject().toString();
			}
			if (failedUpload == null) {
				failedUpload = uploaded;
			}
		}
		return saved;
	}

	@Override
	public ResponseBean compute() {
		activity.submitInfo.setPermitUrl(upload(activity.permitPath, activity.savedPermitUrl));
		activity.submitInfo.setPermitUpUrl(upload(activity.permitUpPath, activity.savedPermitUpUrl));
		activity.submitInfo.setPermitDownUrl(upload(activity.permitDownPath, activity.savedPermitDownUrl));
		if (failedUpload != null) {
			return failedUpload;
		}
		return CourseApi.updateCoachAuth(activity.submitInfo);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
