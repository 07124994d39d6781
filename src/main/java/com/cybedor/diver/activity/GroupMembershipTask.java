/*
 * Toggles the current user's sign-up for an appointment and mirrors the change on the details
 * screen. compute always calls addSignUp, and onSuccess picks the direction from
 * appointment.isAlreadySignUp as it was before the request. Leaving lowers signUpNum, removes the
 * user from photoList and decides whether the delete option stays visible. Joining marks the user
 * as in the group and broadcasts the group's name, id and portrait to the chat service action. It
 * also prepends the user's SignUpBean and reloads the member list. Both paths finish by rewriting
 * the tab and popup sign-up counts.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class GroupMembershipTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String groupId;
	private final String targetId;

	GroupMembershipTask(AppointmentDiverDetailsActivity activity, Context context, String message,
			boolean cancelable, String groupId, String targetId) {
		super(context, message, cancelable);
		this.activity = activity;
		this.groupId = groupId;
		this.targetId = targetId;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.addSignUp(TApplication.getUserInfo().getUserNo(),
				groupId, targetId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		OperaSubmitter.submit("18_03");
		// "1" means the user was signed up before this request, so a success means the user just
		// left.
		if (activity.appointment.getIsAlreadySignUp().equals(
				"1")) {
			activity.appointment.setIsAlreadySignUp("0");
			activity.appointment
					.setSignUpNum(activity.appointment
							.getSignUpNum() - 1);
			activity.verifyText
					.setText(activity.getResources().getString(R.string.label_many_person));
			activity.verifyImage
					.setImageResource(R.drawable.diver_confirm);
			// Removes the entries whose userNo matches the current user's number.
			for (int i = 0; i < activity.photoList.size(); i++) {
				if (activity.photoList.get(i).getUserNo()
						.equals(TApplication.getUserInfo()
								.getUserNo())) {
					activity.photoList.remove(i);
				}
			}
			// Delete and divider show only when inGroup is "1" and more than one sign-up remains.
			// Example: leaving 3 sign-ups keeps them at 2; leaving 2 hides them at 1.
			if (activity.appointment
					.getInGroup().equals("1") && activity.appointment
							.getSignUpNum()>1) {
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
			activity.photoAdapter.notifyDataSetChanged();
			// The grid height is recomputed only while its container is visible.
			if (activity.gridContainer
					.getVisibility() == View.VISIBLE) {
				activity.adjustGridHeight(
						activity.photoAdapter, false,
						activity.photoGrid);
			}
		} else {
			activity.appointment.setInGroup("1");
			activity.deleteText.setVisibility(View.VISIBLE);
			activity.divider.setVisibility(View.VISIBLE);
			// The extras carry the group's public name, id and portrait under resource-string keys
			// for the chat service's start-group-listener action.
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.intent_name),
					activity.appointment.getGroupPubName());
			intent.putExtra(activity.getString(R.string.label_group_id),
					activity.appointment.getGroupName());
			intent.putExtra(activity.getString(R.string.intent_user_portrait),
					activity.appointment.getGroupPortrait());
			intent.setAction("com.cybedor.diver.service.ChatService.startgrouplisenter");
			activity.sendBroadcast(intent);
			activity.appointment.setIsAlreadySignUp("1");
			activity.appointment
					.setSignUpNum(activity.appointment
							.getSignUpNum() + 1);
			activity.verifyText
					.setText(activity.getResources().getString(R.string.label_many_person));
			activity.verifyImage
					.setImageResource(R.drawable.cancel_diver_confirm);
			SignUpBean signUpBean = new SignUpBean();
			signUpBean.setUserNo(TApplication
					.getUserInfo().getUserNo());
			signUpBean
					.setDisplayName(TApplication.getUserInfo()
							.getNickName());
			signUpBean
					.setPortrait(TApplication.getUserInfo()
							.getPortrait());
			signUpBean
					.setSignUpId(activity.appointment.getId());
			// The local bean at index 0 shows the user first until loadMemberList replaces the
			// list with server data.
			activity.photoList.add(0, signUpBean);
			activity.photoAdapter.notifyDataSetChanged();
			if (activity.gridContainer
					.getVisibility() == View.VISIBLE) {
				activity.adjustGridHeight(
						activity.photoAdapter, false,
						activity.photoGrid);
			}
			activity.loadMemberList(activity.appointment.getId());
		}
		// Both labels take the form label "(n)" with the updated sign-up count.
		activity.tabOtherButton.setText(activity.getString(R.string.label_many_person)
				+ "(" + activity.appointment.getSignUpNum() + ")");
		activity.popupTabOther.setText(activity.getString(R.string.label_many_person)
				+ "(" + activity.appointment.getSignUpNum() + ")");
	}

	@Override
	public void onFailure(ResponseBean response) {
		String message;
		// "40060" maps to the already-accepted text; "40064" and "0" map to the network error;
		// every other status shows the server's info.
		if (response.getStatus().equals("40060")) {
			message = activity.getString(R.string.label_isaccept);
		}
		else if (response.getStatus().equals("40064")
				|| response.getStatus().equals("0")) {
			message = activity.getString(R.string.label_network_err);
		} else {
			message = response.getInfo();
		}
		ToastUtil.show(activity, message);
	}
}
