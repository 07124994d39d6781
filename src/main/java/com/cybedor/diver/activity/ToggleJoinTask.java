/*
 * Toggles the appointment's collect state through addCollect and mirrors it in the join label,
 * image and count. onSuccess picks the direction from isCollect before the request: 1 means the
 * success removed the collect. After a removal, if needResult is set, the appointment and position
 * go back to the caller and the screen closes. The failure statuses "40062" and "40063" set the
 * flag and image directly, without changing the count.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class ToggleJoinTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String groupId;

	ToggleJoinTask(AppointmentDiverDetailsActivity activity, Context context, String message,
			boolean cancelable, String groupId) {
		super(context, message, cancelable);
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.addCollect(groupId, TApplication.getUserInfo()
				.getUserNo(), activity.appointment.getId());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		OperaSubmitter.submit("18_02");
		// Example: isCollect 1 with collectNum 5 becomes isCollect 0 with collectNum 4.
		if (activity.appointment.getIsCollect() == 1) {
			activity.appointment.setIsCollect(0);
			activity.appointment
					.setCollectNum(activity.appointment
							.getCollectNum() - 1);
			activity.collectText.setText(activity.getResources().getString(
					R.string.label_join_dive));
			activity.collectImage.setImageResource(R.drawable.diver_join);
			if (activity.needResult) {
				Intent intent = new Intent();
				intent.putExtra(activity
						.getString(R.string.intent_result_mode),
						activity.needResult);
				intent.putExtra(
						activity.getString(R.string.intent_result_object),
						activity.appointment);
				intent.putExtra(
						activity.getString(R.string.intent_result_position),
						activity.position);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else {
			// A toast shows only when the collect is added. The label text is the same in both
			// branches; only the image differs.
			ToastUtil.show(activity, result.getInfo());
			activity.appointment.setIsCollect(1);
			activity.appointment
					.setCollectNum(activity.appointment
							.getCollectNum() + 1);
			activity.collectText.setText(activity.getResources().getString(
					R.string.label_join_dive));
			activity.collectImage.setImageResource(R.drawable.pressed_joindive);
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		// "40064" and "0" show the network error. "40062" forces the collected state and "40063"
		// the uncollected state, each without a toast.
		if (response.getStatus().equals("40064")
				|| response.getStatus().equals("0")) {
			ToastUtil.show(activity, activity.getString(R.string.label_network_err));
		} else if (response.getStatus().equals("40062")) {
			activity.appointment.setIsCollect(1);
			activity.collectImage.setImageResource(R.drawable.pressed_joindive);
		} else if (response.getStatus().equals("40063")) {
			activity.appointment.setIsCollect(0);
			activity.collectImage.setImageResource(R.drawable.diver_join);
		} else {
			ToastUtil.show(activity, response.getInfo());
		}
	}
}
