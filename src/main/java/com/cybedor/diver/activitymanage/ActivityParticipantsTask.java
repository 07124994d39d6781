package com.cybedor.diver.activitymanage;

import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

/** Asks for the activity's members; the pull-down header closes when the answer is in. */
class ActivityParticipantsTask extends BaseRequestTask {
	final ActivitiesDetailActivity activity;

	ActivityParticipantsTask(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return ActivityApi.findActivityMembers(activity.activityBean.getId());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.refreshView.onRefreshComplete();
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.refreshView.onRefreshComplete();
	}
}
