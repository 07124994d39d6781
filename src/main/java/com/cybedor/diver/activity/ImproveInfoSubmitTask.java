/*
 * Saves the completed profile through a request task. compute writes the given name, phone and
 * e-mail into the app's user info and sends it with updateUserInfo. onSuccess toasts the server
 * text and closes the screen with RESULT_OK. onFailure only toasts, leaving the screen open so the
 * user can retry.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Saves the completed information (real name, phone, e-mail) to the user's profile. Success
 * closes the screen with a positive result for the sign-up that asked for it.
 */
class ImproveInfoSubmitTask extends BaseRequestTask {

	final ImproveInformationActivity activity;
	private final String name;
	private final String phone;
	private final String repeat;
	private final String email;

	ImproveInfoSubmitTask(ImproveInformationActivity activity, Context context, String message,
			boolean cancelable, String name, String phone, String repeat, String email) {
		super(context, message, cancelable);
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.repeat = repeat;
		this.email = email;
	}

	@Override
	public ResponseBean compute() {
		UserInfo user = TApplication.getUserInfo();
		user.setRealname(name);
		user.setPhoneNum(phone);
		user.setEmail(email);
		return new UserRequest().updateUserInfo(user);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.showToast(activity, result.getInfo());
		// The caller gets RESULT_OK with the intent_flag extra set to true, which tells it the
		// information was saved.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra(activity.getString(R.string.intent_flag), true));
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(activity, result.getInfo());
	}
}
