/*
 * Request task that invites the members chosen on SelectGroupMemberActivity into the group
 * targetId. It sends the current user's username and nickname, memberArray as JSON text, and
 * sourceName. On success the screen closes with RESULT_OK through a transition. On failure the
 * server's info shows as a long toast.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

class GroupAddMembersTask extends BaseRequestTask {
	final SelectGroupMemberActivity activity;
	private final Context context;

	/**
	 * Two contexts are taken: context goes to the base task, and c is kept for the failure toast.
	 */
	GroupAddMembersTask(SelectGroupMemberActivity activity,final Context context,final String identifier,boolean cancelable, Context c) {
		super(context, identifier, cancelable);
		this.activity = activity;
		this.context = c;
	}

	@Override
	public ResponseBean compute() {
		// memberArray must be built before this runs; its toString() sends the array as JSON text.
		return new GroupApi().inviteMembers(activity.targetId,TApplication.currentUser.getUsername(),TApplication.currentUser.getNickname(), activity.memberArray.toString(), activity.sourceName);
	}


	@Override
	public void onSuccess(ResponseBean response) {
		activity.setResult(Activity.RESULT_OK);
		ActivityNavigator.finishWithTransition(activity);
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.showLong(context,response.getInfo());
	}

}
