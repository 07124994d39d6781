package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Signs the user up for the shown class of the course. On success the screen takes the confirmed
 * state (request 86, RESULT_OK): the button is disabled and relabelled and the change is reported
 * on back.
 */
class CourseSignUpTask extends BaseRequestTask {
	final CourseSignUpActivity activity;

	CourseSignUpTask(CourseSignUpActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.addSignUp(activity.course.getId(), activity.order.getClassId(), activity.order.getName(),
				activity.course.getType(), activity.order.getDates());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.signedUp = true;
		ToastUtil.show(activity, result.getInfo());
		activity.onActivityResult(86, Activity.RESULT_OK, null);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
