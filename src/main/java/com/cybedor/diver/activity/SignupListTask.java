/*
 * Loads the tours the signed-in member has signed up for and replaces MySigupActivity's items with
 * them. compute queries TourRequest with the member number and null for both filters. onSuccess
 * and onResult both unwrap the ListBean's model list, and onFailure toasts the response info.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SignupListTask extends CachedResultTask {

	
	private final MySigupActivity activity;

	SignupListTask(MySigupActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return TourRequest.searchSignUpTours(TApplication.getUserInfo().getMemberNo(), null, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList list = ((ListBean) result.getObject()).getModelList();
		activity.replaceItems(list);
	}

	@Override
	public ResponseBean produceResult() {
		// Returns no cached response.
		return null;
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(activity, result.getInfo());
	}

	@Override
	public void onResult(ResponseBean result) {
		// Assumes the result object is a non-null ListBean, the same as onSuccess.
		ArrayList list = ((ListBean) result.getObject()).getModelList();
		activity.replaceItems(list);
	}
	
}
