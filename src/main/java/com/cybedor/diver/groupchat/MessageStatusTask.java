/*
 * Writes the given send status onto the local group chat message with that id, on whatever thread
 * runs it; nothing is reported back.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.db.LocalDataDao;

/**
 * 更新群聊消息的发送状态
 */
class MessageStatusTask implements Runnable {
	final GroupChatActivity activity;
	private final String status;
	private final String messageId;

	MessageStatusTask(GroupChatActivity activity, String status, String messageId) {
		this.activity = activity;
		this.status = status;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		new LocalDataDao().updateGroupChatSendStatus(status, messageId);
	}
}
