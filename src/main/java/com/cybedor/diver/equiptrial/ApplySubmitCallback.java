/*
 * Runs the application request with the address fixed at construction, then closes the screen or
 * shows the server's message.
 */
package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.Address;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the application; on success the screen closes with RESULT_OK, else the server's message
 * shows and the form stays.
 */
class ApplySubmitCallback extends BaseRequestTask {

	final TrialPerfectionApplyInfoActivity activity;
	private final Address address;

	ApplySubmitCallback(TrialPerfectionApplyInfoActivity activity, Context context, String message,
			boolean cancelable, Address address) {
		super(context, message, cancelable);
		this.activity = activity;
		this.address = address;
	}

	@Override
	public ResponseBean compute() {
		// The address is the one given to the constructor; edits to the form after the task starts
		// are not sent.
		return TrialApi.addApply(address);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// The result is set before finish so the caller's onActivityResult receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
