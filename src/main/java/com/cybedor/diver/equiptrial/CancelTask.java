package com.cybedor.diver.equiptrial;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads a trial's details by its id alone (a trial the user opened from a list, or one whose
 * application they have just cancelled); a failure closes the loading dialog and shows the
 * server's message.
 */
class CancelTask extends BaseRequestTask {

	final TrialEquipDetailsActivity activity;
	private final String trialId;

	CancelTask(TrialEquipDetailsActivity activity, String trialId) {
		this.activity = activity;
		this.trialId = trialId;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.findTrialDetail(trialId, null);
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
