package com.cybedor.diver.equiptrial;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads the details of the user's own trial, by the trial and the application; a failure closes
 * the loading dialog and shows the server's message.
 */
class TrialLoadTask extends BaseRequestTask {

	final TrialEquipDetailsActivity activity;
	private final String trialId, applyId;

	TrialLoadTask(TrialEquipDetailsActivity activity, String trialId, String applyId) {
		this.activity = activity;
		this.trialId = trialId;
		this.applyId = applyId;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.findTrialDetail(trialId, applyId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.showLoading = false;
		activity.showEquipDetail((EquipBean) result.getObject());
	}

	@Override
	public void onFailure(ResponseBean result) {
		LoadingDialog.dismiss();
		ToastUtil.show(activity, result.getInfo());
	}
}
