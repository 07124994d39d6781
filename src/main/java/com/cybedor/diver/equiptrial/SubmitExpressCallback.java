/*
 * The four form values go out in one addExpress call, ordered equipment, company id, company name,
 * number. That differs from the constructor's order of name, id, equipment, number, so a swap is
 * easy to make. Success sets RESULT_OK without any data before finish, so the opener learns only
 * that it worked. A failure leaves the screen open for another try.
 */
package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the express number of an application's equipment; on success the screen closes with
 * RESULT_OK, else the server's message shows.
 */
class SubmitExpressCallback extends BaseRequestTask {

	final WriteExpressNumberActivity activity;
	private final String companyName, companyId, equipId, number;

	SubmitExpressCallback(WriteExpressNumberActivity activity, Context context, String message, boolean cancelable,
			String companyName, String companyId, String equipId, String number) {
		super(context, message, cancelable);
		this.activity = activity;
		this.companyName = companyName;
		this.companyId = companyId;
		this.equipId = equipId;
		this.number = number;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.addExpress(equipId, companyId, companyName, number);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
