/*
 * Loads the sign-up list for an appointment and refreshes the members grid. onSuccess replaces
 * photoList with the server list. When the list has entries and an appointment is loaded, it
 * updates the count, the tabs and the visibility of the delete option. Both callbacks end the
 * refresh and load-more states, so either indicator stops whichever one started the load.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

class MemberListLoadTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String userId;

	MemberListLoadTask(AppointmentDiverDetailsActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.findSignUps(userId, TApplication.getUserInfo()
				.getUserNo());
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<SignUpBean> list = (ArrayList<SignUpBean>) result
				.getObject();
		// Clearing before addAll makes this a full replacement, not a merge with earlier pages.
		activity.photoList.clear();
		activity.photoList.addAll(list);
		// This block is skipped when the list is empty or no appointment is set, so the counts and
		// delete visibility stay as they were.
		if (!activity.photoList.isEmpty() && activity.appointment != null) {
			// The count comes from the first entry's signUpNum, not from the list size.
			activity.appointment.setSignUpNum(activity.photoList
					.get(0).getSignUpNum());
			activity.updateTabs(activity.appointment);
			activity.tabOtherButton.setText(activity.getString(R.string.label_many_person)
					+ "(" + activity.appointment.getSignUpNum() + ")");
			activity.popupTabOther
					.setText(activity.getString(R.string.label_many_person)
							+ "(" + activity.appointment.getSignUpNum() + ")");
			// Delete and divider show only for a group member with more than one sign-up; for
			// example, a count of 1 hides them.
			if (activity.appointment
					.getInGroup().equals("1") && activity.appointment.getSignUpNum()>1) {
				activity.deleteText
						.setVisibility(View.VISIBLE);
				activity.divider
						.setVisibility(View.VISIBLE);
			} else {
				activity.deleteText
						.setVisibility(View.GONE);
				activity.divider
						.setVisibility(View.GONE);
			}
		}
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
		activity.photoAdapter.notifyDataSetChanged();
		// The grid height is recomputed only while its container is visible.
		if (activity.gridContainer.getVisibility() == View.VISIBLE) {
			activity.adjustGridHeight(
					activity.photoAdapter, false,
					activity.photoGrid);
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
	}
}
