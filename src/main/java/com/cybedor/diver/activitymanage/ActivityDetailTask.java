/*
 * Fetches the shown activity again by its current id. Once the answer parses, it swaps the new
 * bean into the screen and starts loading its members. A server failure shows its message as a
 * toast.
 */
package com.cybedor.diver.activitymanage;

import android.content.Context;

import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Reloads the shown activity from the server, then its members. */
class ActivityDetailTask extends BaseRequestTask {
	final ActivitiesDetailActivity activity;

	ActivityDetailTask(Context context, ActivitiesDetailActivity activity, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// Reads the id from the bean the screen already holds, so activityBean must be set before
		// the task runs.
		return ActivityApi.findActivity(activity.activityBean.getId());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		try {
			// Assigned before loadParticipants because the members request reads
			// activityBean.getId(). If parsing throws, the old bean stays and no members are
			// loaded.
			activity.activityBean = ActivityDetailBean.fromJson(new JSONObject(result.getObject().toString()));
			activity.loadParticipants();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
