package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class FollowActivityTask extends BaseRequestTask {
	final ActivityDetailsActivity activity;
	private final String activityId;

	FollowActivityTask(ActivityDetailsActivity activity, Context context,
			String cacheKey, boolean showDialog, String activityId) {
		super(context, cacheKey, showDialog);
		this.activity = activity;
		this.activityId = activityId;
	}

	@Override
	public ResponseBean compute() {
		// Only the activity id varies; the other arguments are fixed.
		return ActivityApi.addSignUp(this.activityId, "", "", "", "2");
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		OperaSubmitter.submit("16_02");
		// The local detail is marked "0" and the buttons are redrawn from it, with no refetch;
		// then whether the sign-up may go on is asked.
		this.activity.detail.setIsAlreadySignUp("0");
		this.activity.refreshButtons(this.activity.detail);
		this.activity.fetchActivity(this.activityId);
	}

	@Override
	public void onFailure(ResponseBean rb) {
		// Failure shows the server's info text.
		ToastUtil.show(this.activity, rb.getInfo());
	}

}
