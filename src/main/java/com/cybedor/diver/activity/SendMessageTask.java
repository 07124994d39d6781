/*
 * Keeps the message, group id and send type given at construction. compute calls
 * GroupApi.updateNotice with the group id and message, and onSuccess or onFailure receive the
 * response.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Publishes the message as the group's notice.
 */
class SendMessageTask extends BaseRequestTask {
	final SendGroupMessageActivity activity;
	private final String message;
	private final String groupId;
	private final String sendType;

	SendMessageTask(SendGroupMessageActivity activity, String message, String groupId, String sendType) {
		super(activity, "", true);
		this.activity = activity;
		this.message = message;
		this.groupId = groupId;
		this.sendType = sendType;
	}

	@Override
	public ResponseBean compute() {
		return new GroupApi().updateNotice(groupId, message);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		// Success shows the server's info and closes the screen. Failure only shows it, so the
		// screen and its text stay for another try.
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
