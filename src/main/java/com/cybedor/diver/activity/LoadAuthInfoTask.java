package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's shop certification and fills the form with it; a failure shows the server's
 * message and leaves the form empty.
 */
class LoadAuthInfoTask extends BaseRequestTask {

	final ShopAuthFinishActivity activity;

	LoadAuthInfoTask(ShopAuthFinishActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().findShopAuth();
	}

	@Override
	public void onSuccess(ResponseBean result) {
		try {
			activity.authInfo = AuthInfo.fromShopJson(new JSONObject((String) result.getObject()));
			activity.fillViews(activity.authInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
