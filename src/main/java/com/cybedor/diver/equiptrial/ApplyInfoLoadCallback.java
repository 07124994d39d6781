package com.cybedor.diver.equiptrial;

import android.content.Context;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.Address;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the form with the details the user gave on their last application; with none kept, the
 * form stays empty.
 */
class ApplyInfoLoadCallback extends BaseRequestTask {

	final TrialPerfectionApplyInfoActivity activity;

	ApplyInfoLoadCallback(TrialPerfectionApplyInfoActivity activity, Context context, String message,
			boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.findApplyInfo();
	}

	@Override
	public void onSuccess(ResponseBean result) {
		try {
			activity.fillForm(Address.fromJson(new JSONObject((String) result.getObject())));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
	}
}
