/*
 * Fetches the appointment that matches the group id through findTogethers, leaving the other
 * filters empty. On a non-empty result the first bean becomes the activity's appointment, is bound
 * to the views and tabs, and the comments for the current page are then loaded. An empty list
 * shows a no-data toast; a failure shows the server info as a long toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class LoadDetailsTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String groupId;

	LoadDetailsTask(AppointmentDiverDetailsActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.findTogethers(TApplication.getUserInfo().getUserNo(),
				"", "", "", "", groupId, "", "");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<ActivityBean> list = (ArrayList<ActivityBean>) result
				.getObject();
		// An empty ArrayList prints as "[]", and that is how emptiness is detected here.
		if (list.toString().equals("[]")) {
			ToastUtil.show(activity, activity.getResources().getString(R.string.rno_data));
		} else {
			// The appointment must be set before loadTogetherList, because TogetherListLoadTask
			// reads its id and comment count.
			activity.appointment = list.get(0);
			activity.bindDetails(list.get(0));
			activity.updateTabs(list.get(0));
			activity.loadTogetherList(activity.page, "10", false,
					true, groupId);
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.showLong(activity, response.getInfo().toString());
	}
}
