package com.cybedor.diver.activity;

import com.cybedor.diver.api.MessageApi;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

/**
 * Reports a message as read; on success the screen keeps the message as now stored, and returns
 * it to the message center when it closes.
 */
class MessageReadTask extends BaseRequestTask {
	final MessageContentActivity activity;
	private final String messageId;

	MessageReadTask(MessageContentActivity activity, String messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public ResponseBean compute() {
		return new MessageApi().readMessage(messageId);
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		activity.message = (Message) rb.getObject();
		activity.changed = true;
	}

	@Override
	public void onFailure(ResponseBean rb) {
	}
}
