package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.task.ProgressTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the changed shop certification (with the new licence photo, if one was cropped); on
 * success the screen closes with RESULT_OK, else the failure shows and the form stays.
 */
class ShopAuthSubmitTask extends ProgressTask<Object, Integer, String> {

	final ShopAuthFinishActivity activity;

	ShopAuthSubmitTask(ShopAuthFinishActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		return new BlogApi().updateShopAuth(activity.editInfo, activity.photoPath);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null && !TextUtils.isEmpty(activity.parseResponse(result))) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtil.show(activity, activity.getString(R.string.auth_error));
		}
	}
}
