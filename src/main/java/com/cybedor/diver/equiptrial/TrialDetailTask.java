package com.cybedor.diver.equiptrial;

import android.content.Context;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Withdraws the user's application for the trial; the server's answer shows in the hint dialog,
 * whose button reloads the trial.
 */
class TrialDetailTask extends BaseRequestTask {

	final TrialEquipDetailsActivity activity;
	private final String trialId;

	TrialDetailTask(TrialEquipDetailsActivity activity, Context context, String message, boolean cancelable,
			String trialId) {
		super(context, message, cancelable);
		this.activity = activity;
		this.trialId = trialId;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.cancelApply(trialId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.showConfirmDialog(result.getInfo());
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
