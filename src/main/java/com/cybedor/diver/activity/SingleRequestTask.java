/*
 * Sends one request for the given dynamic id through DynamicApi.updateDynamic. The result is
 * ignored, because success and failure both do nothing.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.DynamicApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class SingleRequestTask extends BaseRequestTask {
	final DetailsBarPostActivity activity;
	private final String dynamicId;

	SingleRequestTask(DetailsBarPostActivity activity, String dynamicId) {
		this.activity = activity;
		this.dynamicId = dynamicId;
	}

	@Override
	public ResponseBean compute() {
		return new DynamicApi().updateDynamic(this.dynamicId);
	}

	@Override
	public void onSuccess(ResponseBean rb) {

	}

	@Override
	public void onFailure(ResponseBean rb) {

	}

}
