/*
 * Asks the server whether the user may sign up for one activity and routes the detail screen on
 * the answer. compute looks up the id given to the constructor. onSuccess either opens
 * ImproveInformationActivity for a result or closes any open dialog and shows the screen's sign-up
 * dialog. onFailure shows the server's info text as a toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询是否能报名
 */
class ActivitySignUpTask extends BaseRequestTask {
	ActivitySignUpTask(final ActivityDetailsActivity activity,
			final Context context, final String cacheKey, final boolean busyIndicator,
			final String id) {
		super(context, cacheKey, busyIndicator);
		this.activity = activity;
		activityId = id;
	}

	final ActivityDetailsActivity activity;
	private final String activityId;

	@Override
	public ResponseBean compute() {
		final ResponseBean model = ActivityApi.findIsCanSignUp(activityId);
		return model;
	}

	@Override
	public void onSuccess(final ResponseBean responseBean) {
		try {
			// The response object is read as a JSON string. A missing "isCanSignUp" key counts as
			// "0", so only an explicit "1" opens the information form. A malformed string is
			// caught below, and then nothing is shown.
			final String isCanSignUp = (String) responseBean.getObject();
			final JSONObject json = new JSONObject(isCanSignUp);
			if (json.optString("isCanSignUp", "0").equals("1")) {
				final Bundle bundle = new Bundle();
				bundle.putString(activity.getString(R.string.activity_id),
						activity.detail.getActivityId());
				ActivityNavigator.startActivityForResultWithExtras(activity,
						ImproveInformationActivity.class, bundle, 69);
			} else {
				if (activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
				activity.showSignupDialog();
			}

		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(final ResponseBean responseBean) {
		ToastUtil.show(activity, responseBean.getInfo());
	}
}
