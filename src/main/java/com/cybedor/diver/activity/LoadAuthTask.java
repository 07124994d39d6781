package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads the user's coach certification and fills the form with it. Only a certification not
 * waiting for verification (status other than "1") can be changed.
 */
class LoadAuthTask extends BaseRequestTask {
	final CoachAuthFinishActivity activity;

	LoadAuthTask(CoachAuthFinishActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCoachAuth();
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.originalInfo = (AuthInfo) result.getObject();
		activity.fillForm(activity.originalInfo);
		activity.editable = !"1".equals(activity.originalInfo.getAuthStatus());
		activity.setFieldsEnabled(activity.editable);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
