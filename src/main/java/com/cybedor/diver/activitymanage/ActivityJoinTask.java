/*
 * Sends the sign-up for the activity the detail screen holds and hands the outcome back to that
 * screen.
 */
package com.cybedor.diver.activitymanage;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Signs the user up for the shown activity, then reloads it with its members. */
class ActivityJoinTask extends BaseRequestTask {
	final ActivitiesDetailActivity activity;

	ActivityJoinTask(ActivitiesDetailActivity activity) {
		super(activity, activity.getString(R.string.loading), true);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return ActivityApi.addSignUp(activity.activityBean.getId(), "", "", "", "2");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// The activity is fetched anew rather than edited here, so the screen shows the server's
		// state after the sign-up.
		activity.loadActivityDetail();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// On refusal only the server's message shows; the bean and the screen stay as they were.
		ToastUtil.show(activity, result.getInfo());
	}
}
