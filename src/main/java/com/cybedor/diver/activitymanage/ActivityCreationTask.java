package com.cybedor.diver.activitymanage;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ActivityPublishBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Publishes the activity behind the loading dialog. Once published the form closes; a refused one
 * shows the server's message and submit works again.
 */
class ActivityCreationTask extends BaseRequestTask {
	final ActivitiesReleasedActivity activity;
	private final ActivityPublishBean bean;

	ActivityCreationTask(ActivitiesReleasedActivity activity, ActivityPublishBean bean) {
		super(activity, activity.getString(R.string.please_wait), false);
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public ResponseBean compute() {
		return ActivityApi.addActivity(bean);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, activity.getString(R.string.Msg_publish_success));
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.canSubmit = true;
		ToastUtil.show(activity, result.getInfo());
	}
}
