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

/**
 * Signs the current user up for the group, or cancels the sign-up, depending on isAlreadySignUp.
 * It keeps the count, photoList and member sections in step.
 */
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
		// "1" means already signed up, so this success is a cancellation. The count drops by one
		// and the user's entries leave photoList.
		if (activity.activityBean.getIsAlreadySignUp().equals(
				"1")) {
			activity.activityBean.setIsAlreadySignUp("0");
			activity.activityBean
					.setSignUpNum(activity.activityBean
							.getSignUpNum() - 1);
			activity.verifyText
					.setText(activity.getResources().getString(R.string.label_many_person));
			activity.verifyIcon
					.setImageResource(R.drawable.diver_confirm);
			for (int i = 0; i < activity.photoList.size(); i++) {
				if (((SignUpBean) activity.photoList.get(i)).getUserNo()
						.equals(TApplication.getUserInfo()
								.getUserNo())) {
					activity.photoList.remove(i);
				}
			}
			// Same rule as the member list load: sections show only when the user is in the group
			// and there is more than one sign-up.
			if (activity.activityBean
					.getInGroup().equals("1") && activity.activityBean
							.getSignUpNum()>1) {
				activity.memberSection
						.setVisibility(View.VISIBLE);
				activity.memberSectionBottom
						.setVisibility(View.VISIBLE);
			} else {
				activity.memberSection
						.setVisibility(View.GONE);
				activity.memberSectionBottom
						.setVisibility(View.GONE);
			}
			activity.memberAdapter.notifyDataSetChanged();
			if (activity.memberContainer
					.getVisibility() == View.VISIBLE) {
				activity.refreshListView(
						activity.memberAdapter, false,
						activity.memberListView);
			}
		} else {
			// Joining also marks the user as in the group. It broadcasts the group's name, id and
			// portrait with the chat service's group-listener action.
			activity.activityBean.setInGroup("1");
			activity.memberSection.setVisibility(View.VISIBLE);
			activity.memberSectionBottom.setVisibility(View.VISIBLE);
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.intent_name),
					activity.activityBean.getGroupPubName());
			intent.putExtra(activity.getString(R.string.label_group_id),
					activity.activityBean.getGroupName());
			intent.putExtra(activity.getString(R.string.intent_user_portrait),
					activity.activityBean.getGroupPortrait());
			intent.setAction("com.cybedor.diver.service.ChatService.startgrouplisenter");
			activity.sendBroadcast(intent);
			activity.activityBean.setIsAlreadySignUp("1");
			activity.activityBean
					.setSignUpNum(activity.activityBean
							.getSignUpNum() + 1);
			activity.verifyText
					.setText(activity.getResources().getString(R.string.label_many_person));
			activity.verifyIcon
					.setImageResource(R.drawable.cancel_diver_confirm);
			// A local entry for the current user goes in first, so the member list shows them at
			// once. refreshMembers then reloads from the server.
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
					.setSignUpId(activity.activityBean.getId());
			activity.photoList.add(0, signUpBean);
			activity.memberAdapter.notifyDataSetChanged();
			if (activity.memberContainer
					.getVisibility() == View.VISIBLE) {
				activity.refreshListView(
						activity.memberAdapter, false,
						activity.memberListView);
			}
			activity.refreshMembers();
		}
		// Both count labels update after either branch, e.g. "label(3)".
		activity.memberCountView.setText(activity.getString(R.string.label_many_person)
				+ "(" + activity.activityBean.getSignUpNum() + ")");
		activity.memberCountBottomView.setText(activity.getString(R.string.label_many_person)
				+ "(" + activity.activityBean.getSignUpNum() + ")");
	}

	@Override
	public void onFailure(ResponseBean response) {
		String message;
		if (response.getStatus().equals("40060")) {
			message = activity.getString(R.string.label_isaccept);
		}
		// Status "40064" or "0" shows the network-error text; any other status shows the server's
		// info.
		if (response.getStatus().equals("40064")
				|| response.getStatus().equals("0")) {
			message = activity.getString(R.string.label_network_err);
		} else {
			message = response.getInfo();
		}
		ToastUtil.show(activity, message);
	}
}
