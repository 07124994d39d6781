package com.cybedor.diver.equiptrial;

import android.content.Context;

import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Requests the first page of dive shops; the screen's rows are shown again when it answers, and a
 * refusal shows the server's message.
 */
class ShopListTask extends BaseRequestTask {

	final ShowShopInfoManageActivity activity;

	ShopListTask(ShowShopInfoManageActivity activity, Context context, String message,
			boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return new ShopApi().findDiveShops("1", "10", "", "", "");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
