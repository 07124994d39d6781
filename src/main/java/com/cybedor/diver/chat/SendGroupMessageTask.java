/*
 * Posts one message to a group chat room on a background thread and broadcasts whether it was
 * sent. It fills a groupchat message with the caller's body and subject, the send time, the group
 * portrait and name, and the sender's portrait, nickname and user id; the portraits and nickname
 * go through DateUtils.encode. It addresses the message to the room JID and hands it to
 * sendGroupMessage with a room handle built for that JID. The send-message-response broadcast
 * carries the result, the group id and the caller's request id, so a receiver can match the
 * outcome to the message it queued.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

class SendGroupMessageTask implements Runnable {
	private final String body;
	private final String subject;
	private final String content;
	private final String portrait;
	private final String groupName;
	private final String groupId;
	private final Context context;
	private final String requestId;
	final ChatService service;

	SendGroupMessageTask(ChatService service, String body,
			String subject, String content, String portrait,
			String groupName, String groupId, Context context, String requestId) {
		this.service = service;
		this.body = body;
		this.subject = subject;
		this.content = content;
		this.portrait = portrait;
		this.groupName = groupName;
		this.groupId = groupId;
		this.context = context;
		this.requestId = requestId;
	}

	public void run() {
		Message message = new Message();
		message.setBody(body);
		message.setSubject(subject);
		// The content property is attached only when the subject is "2" or "3" and content is
		// non-null. For any other subject, content is dropped even if one was given.
		if(("3".equals(subject)||"2".equals(subject)) && content != null) {
			message.setProperty("content", content);
		}
		message.setProperty("chat_object_portrait", DateUtils.encode(TApplication.currentUser
				.getPortrait()));
		message.setProperty("chat_object_nick", DateUtils.encode(TApplication.currentUser.getNick()));
		message.setProperty("send_time", DateUtil.currentDateTime());
		message.setProperty("chat_group_portrait", DateUtils.encode(portrait));
		message.setProperty("chat_group_name", groupName);
		message.setProperty("username", TApplication.currentUser.getUserId());
		message.setTo(groupId + "@groupservice."
				+ XmppConnectionManager.connection
						.getServiceName());
		message.setType(Message.Type.groupchat);
		// A new MultiUserChat is built for each send instead of being taken from the service's
		// groupChats map. It is therefore never null here, and sendGroupMessage's null branch is
		// not reached.
		boolean result = XmppHelper.sendGroupMessage(new MultiUserChat(XmppConnectionManager.connection, groupId + "@groupservice."
				+ XmppConnectionManager.connection
						.getServiceName()), message);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.send_message_response");
		intent.putExtra(context.getString(R.string.success), result);
		intent.putExtra(context.getString(R.string.group_id), groupId);
		intent.putExtra(context.getString(R.string.index), requestId);
		context.sendBroadcast(intent);
	}

}
