package com.cybedor.diver.activitymanage;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the activity's members; the pull-down header closes and their count shows when the answer is in. */
class ActivityParticipantsTask extends BaseRequestTask {
	final ActivitiesDetailActivity activity;

	ActivityParticipantsTask(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return ActivityApi.findActivityMembers(activity.activityBean.getId());
	}

	/** The members' count shows on the screen. */
	@Override
	public void onSuccess(ResponseBean result) {
		activity.refreshView.onRefreshComplete();
		try {
			activity.memberCountText.setText(String.format(activity.getString(R.string.activities_member_count),
					new JSONObject(result.getObject().toString()).optString("count", "0")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.refreshView.onRefreshComplete();
	}
}
