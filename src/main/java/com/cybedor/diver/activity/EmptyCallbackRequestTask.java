/*
 * Background request that calls DynamicApi.updateDynamic with the given group id. Both the success
 * and failure callbacks are empty, so the result never reaches the screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.DynamicApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class EmptyCallbackRequestTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String groupId;

	EmptyCallbackRequestTask(AppointmentDiverDetailsActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	public ResponseBean compute() {
		DynamicApi api = new DynamicApi();
		return api.updateDynamic(groupId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
	}

	@Override
	public void onFailure(ResponseBean response) {
	}
}
